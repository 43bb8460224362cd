/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs a target
 * object with an integer action code, and onClick casts the target to the type that code expects
 * before acting on it. Codes 0 to 11 cover moving between pager pages, closing screens and popups,
 * opening links, switching language, opening the subscription and consent screens, and sending a
 * feedback email. Any other code treats the target as a SearchViewHolder and handles the
 * scan-result buttons. For those, the tapped button's label is matched against string resources,
 * first for share, copy and feedback, then against the buttons that belong to the result's type.
 */
package app.ui;

import barcode.BarcodeFormatUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ads2.BaseBannerActivity;
import analytics.Analytics;
import app.creator.SocialAppCreatorFragment;
import app.history.HistoryFragment;
import app.history.HistoryFragment2;
import app.authenticator.AuthenticatorListFragment;
import app.intent.IntentHelper;
import app.result.ui.ResultUtils;
import app.result.ui.SearchViewHolder;
import app.ui.listeners.CaptureActivityCallbacks;
import app.ui.listeners.GoogleDomainResolver;

import com.adsdk.core.ConsentDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.customviews.LanguageOptionsPreference;
import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.LanguageActivity;
import qrcode.reader.barcode.scanner.module.PushWindowActivity;
import qrcode.reader.barcode.scanner.module.WebViewActivity;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;
import qrcode.reader.barcode.scanner.module.history.BatchScanResultListActivity;
import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;
import qrcode.reader.barcode.scanner.module.settings.FeedbackActivity;

// Shared click listener: actionId selects which handler runs against the target object.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 11 each expect their own target type. Every other
     * value, including negatives, falls to the default branch, which expects a SearchViewHolder.
     */
    public final int actionId;
    /**
     * Must be an instance of the type that actionId's branch casts to. A mismatch throws
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;

    /**
     * Takes the target first and the action code second, the reverse of the field order.
     */
    public ClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * The clicked view is only passed on by action 1. Every other branch ignores it and works from
     * target alone.
     */
    @Override
    public final void onClick(View view) {
        Object o = target;
        switch (actionId) {
            // Sends the capture screen's pager back to page 0 with smooth scrolling off. When the
            // fragment has no parentViewModel, the click does nothing.
            case 11: {
                CaptureActivityCallbacks a = ((AuthenticatorListFragment) o).parentViewModel;
                if (a != null) {
                    a.activity.viewPager.setCurrentItem(0, false);
                }
            }
            break;
            // The fragment's type chooses the pager page: 1 goes to page 1 and 0 goes to page 0.
            // Any other type leaves the current page as it is.
            case 10: {
                HistoryFragment f = (HistoryFragment) o;
                CaptureActivityCallbacks a = f.historyStore;
                if (a != null) {
                    int type = f.type;
                    CaptureActivity ca = a.activity;
                    if (type == 1) {
                        ca.viewPager.setCurrentItem(1, false);
                    } else if (type == 0) {
                        ca.viewPager.setCurrentItem(0, false);
                    } else {
                        int i = CaptureActivity.defaultTabIndex;
                        ca.getClass();
                    }
                }
            }
            break;
            // Clicking here behaves exactly like the system back button on the batch result list.
            case 9: {
                int i = BatchScanResultListActivity.DEFAULT_INT;
                ((BatchScanResultListActivity) o).onBackPressed();
            }
            break;
            // getActivity() is null once the fragment is detached, so the null check stops a late
            // click from crashing. When attached, the whole hosting activity is finished, not just
            // the fragment.
            case 8: {
                Fragment f = ((HistoryFragment2) o);
                if (f.getActivity() != null) {
                    f.getActivity().finish();
                }
            }
            break;
            // appType 0, 1 and 2 each map to a fixed site home page, and any other value gives an
            // empty URL. Failures from startActivity are caught, for example
            // ActivityNotFoundException when no app can view the URI.
            case 7: {
                SocialAppCreatorFragment fragmentC = (SocialAppCreatorFragment) o;
                int type = fragmentC.appType;
                String url = type != 0 ? (type != 1 ? (type != 2 ? "" : "https://www.facebook.com/") : "http://instagram.com/") : "https://www.youtube.com/";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    fragmentC.startActivity(intent);
                } catch (Exception e) {

                }
            }
            break;
            // Closes the popup window that this listener was attached to.
            case 6: {
                int i = WebViewActivity.INITIAL_VALUE;
                ((PopupWindow) o).dismiss();
            }
            break;
            // Opens the push message's updateLink with ACTION_VIEW. If no activity can handle the
            // link, the exception is printed and the click has no other effect.
            case 5: {
                PushWindowActivity f = (PushWindowActivity) o;
                String s = f.pushMessage.updateLink;
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                try {
                    f.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Applies the chosen language, then starts CaptureActivity. The notification_bundle
            // extra from the launching intent is copied over, so a notification that opened the
            // language screen still reaches the capture screen. Finishing afterwards stops back
            // navigation from returning to the picker.
            case 4: {
                int i = LanguageActivity.initialIndex;
                LanguageActivity f = (LanguageActivity) o;
                Analytics.logEvent("launch_select_language_done");
                IntentHelper.setAppLocale(f, f.languageCode, true);
                Intent i2 = new Intent(f, CaptureActivity.class);
                i2.putExtra("notification_bundle", f.getIntent().getBundleExtra("notification_bundle"));
                f.startActivity(i2);
                f.finish();
            }
            break;
            // Shows the language selector dialog with the preference's own context, which is the
            // context the preference is displayed in.
            case 3: {
                LanguageOptionsPreference f = (LanguageOptionsPreference) o;
                Analytics.logEvent("setting_language_click");
                new LanguageSelectorDialog(f.getContext()).show();
            }
            break;
            // Opens the billing screen only for users without a subscription. A subscribed user's
            // click does nothing.
            case 2: {
                BaseBannerActivity f = (BaseBannerActivity) o;
                if (!BillingActivity.isSubscribed()) {
                    f.startActivity(new Intent(f, BillingActivity.class));
                }
            }
            break;
            // Passes both the dialog and the clicked view to ConsentDialog's static save handler.
            case 1: {
                ConsentDialog.onSaveClicked((ConsentDialog) o, view);
            }
            break;
            // Builds a feedback mail and shows an app chooser for it. Recipients come from the
            // config_Email string array, the subject from FeedbackActivity.buildAppInfo, and the
            // body from the selected categories plus the typed issue text. Any exception is
            // printed and no chooser appears.
            case 0: {
                int i = FeedbackActivity.defaultValue;
                FeedbackActivity f = (FeedbackActivity) o;
                android.content.Intent intent = null;
                Analytics.logEvent("setting_feedback_submit");
                try {
                    intent = new android.content.Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
                    // The generic octet-stream MIME type lets apps that accept any attachment
                    // appear in the chooser.
                    intent.setType("application/octet-stream");
                    final String[] strings = f.getResources().getStringArray(R.array.config_Email);
                    android.text.Editable issueInput_editable = f.issueInput.getText();
                    final java.lang.StringBuilder builder = new java.lang.StringBuilder();
                    final java.util.LinkedList<java.lang.Integer> list = f.categories;

                    // Category names are looked up from the string resource ids in f.categories
                    // and joined with "、". For example, ids for "Crash" and "Slow" give "category:
                    // Crash、Slow\n". With a null or empty list the category line is left out.
                    if (list != null && list.size() > 0) {
                        builder.append("category: ");
                        int _l = list.size();
                        for (int n = 0; n < _l; n++) {
                            if (n != 0) {
                                builder.append("、");
                            }
                            builder.append(f.getString(list.get(n)));
                        }
                        builder.append("\n");
                    }

                    // The detail line is added whenever the Editable is non-null, even if it is
                    // empty, so an empty input still yields "detail: \n".
                    if (issueInput_editable != null) {
                        builder.append("detail: ");
                        builder.append(issueInput_editable.toString());
                        builder.append("\n");
                    }

                    intent.putExtra(android.content.Intent.EXTRA_EMAIL, strings);
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, FeedbackActivity.buildAppInfo(f));
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, builder.toString());

                    // The chooser title comes from R.string.action_title_mail. Wrapping the intent
                    // in a chooser makes the user pick the mail app each time.
                    f.startActivity(Intent.createChooser(intent, f.getResources().getString(R.string.action_title_mail)));

                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Scan-result buttons. The viewholder's host adapter belongs to a ScanResultActivity,
            // and that activity holds the parsed result fields used below. The tapped action is
            // identified only by comparing the button's visible text with string resources, so
            // relabelling a button changes which branch runs.
            default: {
                SearchViewHolder f = (SearchViewHolder) o;
                String functionText = f.functionText.getText().toString();
                AppListAdapter aa = f.host;
                ScanResultActivity a = (ScanResultActivity) aa.host;
                // Share, copy and feedback are tested for every result type before the type
                // switch. The switch still runs afterwards, but it tests none of these three
                // labels.
                if (ResultUtils.equalsStringRes(a, R.string.function_text_share, functionText)) {
                    IntentHelper.shareText(a, a.displayContents);
                    Analytics.logEvent("result_share_click");
                } else if (ResultUtils.equalsStringRes(a, R.string.function_text_copy, functionText)) {
                    // For Authentication results the copied text is the verification code shown on
                    // screen. Every other type copies displayContents.
                    if ("Authentication".equals(a.type)) {
                        IntentHelper.copyToClipboard(a, a.verificationCodeView.getText().toString());
                        Toast.makeText(a, a.getResources().getString(R.string.function_text_copy_successfully), Toast.LENGTH_SHORT).show();
                        Analytics.logEvent("result_copy_click");
                    } else {
                        IntentHelper.copyToClipboard(a, a.displayContents);
                        Toast.makeText(a, a.getResources().getString(R.string.function_text_copy_successfully), Toast.LENGTH_SHORT).show();
                        Analytics.logEvent("result_copy_click");
                    }
                } else if (ResultUtils.equalsStringRes(a, R.string.feedback_text, functionText)) {
                    // The is_from_scanner extra tells FeedbackActivity that it was opened from a
                    // scan result rather than from settings.
                    android.content.Intent intent = new android.content.Intent(a, FeedbackActivity.class);
                    intent.putExtra("is_from_scanner", true);
                    a.startActivity(intent);
                    Analytics.logEvent("result_feedback_click");
                }
                // Each case handles the buttons of one result type. A label that no case tests
                // does nothing here.
                switch (a.type) {
                    case "Calendar":
                        // Builds a calendar insert intent from the parsed event fields. Attendees
                        // are added as email extras only when present.
                        if (ResultUtils.equalsStringRes(a, R.string.button_add_calendar, functionText)) {
                            String summary = a.calendarSummary;
                            long start = a.calendarStart;
                            boolean allDay = a.isAllDay;
                            long end = a.calendarEndTimestamp;
                            String location = a.calendarLocation;
                            String description = a.calendarDescription;
                            String[] attendees = a.calendarAttendees;
                            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_INSERT);
                            intent.setType("vnd.android.cursor.item/event");
                            intent.putExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, start);
                            if (allDay) {
                                intent.putExtra(android.provider.CalendarContract.EXTRA_EVENT_ALL_DAY, true);
                            }
                            // A negative end time means the event had no end. An all-day event
                            // then ends one day (86400000 ms) after its start, and a timed event
                            // ends at its start. For example, start 1,000 gives end 86,401,000 for
                            // an all-day event and 1,000 otherwise.
                            if (end < 0L) {
                                end = allDay ? (start + 86400000L) : start;
                            }
                            intent.putExtra(android.provider.CalendarContract.EXTRA_EVENT_END_TIME, end);
                            intent.putExtra(android.provider.CalendarContract.Events.TITLE, summary);
                            intent.putExtra(android.provider.CalendarContract.Events.EVENT_LOCATION, location);
                            intent.putExtra(android.provider.CalendarContract.Events.DESCRIPTION, description);
                            if (attendees != null) {
                                intent.putExtra(android.content.Intent.EXTRA_EMAIL, attendees);
                            }
                            // If no app accepts ACTION_INSERT, the same intent is retried as
                            // ACTION_EDIT through IntentHelper.startIntentSafely. The analytics
                            // event is logged in either case.
                            try {
                                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                intent.toString();
                                Objects.toString(intent.getExtras());
                                a.startActivity(intent);
                            } catch (android.content.ActivityNotFoundException anfe) {
                                intent.setAction(android.content.Intent.ACTION_EDIT);
                                IntentHelper.startIntentSafely(a, intent);
                            }
                            Analytics.logEvent("result_add_calendar_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_view_code, functionText)) {
                            // The view-code buttons of Calendar, Geo, URL, Wifi and plain text
                            // results go through saveAndShareCode. Its first argument is the kind
                            // of code, and its second is the source type.
                            ScanResultActivity.saveAndShareCode(a, "Text", "Calendar");
                        }
                        break;
                    case "Geo":
                        // When geoUri is null, the show-map button does nothing and no event is
                        // logged.
                        if (ResultUtils.equalsStringRes(a, R.string.button_show_map, functionText)) {
                            String uri = a.geoUri;
                            if (uri != null) {
                                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                                IntentHelper.startIntentSafely(a, intent);
                                Analytics.logEvent("result_show_map_click");
                            }
                        } else if (ResultUtils.equalsStringRes(a, R.string.button_get_directions, functionText)) {
                            // Builds a directions URL with the coordinates as the destination. For
                            // example, latitude 48.85 and longitude 2.35 give
                            // ".../maps?f=d&daddr=48.85,2.35". The country part of the host comes
                            // from GoogleDomainResolver.
                            double latitude = a.latitude;
                            double longitude = a.longitude;
                            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse("https://maps." + "google." + GoogleDomainResolver.getDomain(GoogleDomainResolver.mapsDomains, a) + "/maps?" + "f=d&daddr=" + latitude + ',' + longitude));
                            IntentHelper.startIntentSafely(a, intent);
                            Analytics.logEvent("result_get_directions_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_view_code, functionText)) {
                            ScanResultActivity.saveAndShareCode(a, "Text", "Geo");
                        }
                        break;
                    // The regex "\\: " splits on a colon followed by a space. For example, "Tel:
                    // 12345" splits into ["Tel", "12345"], and only the part after the colon is
                    // saved as the contact's number.
                    case "Phone":
                        String uri = a.displayContents;
                        String[] fourthRow = TextUtils.isEmpty(uri) ? null : uri.split("\\: ");
                        if (ResultUtils.equalsStringRes(a, R.string.function_text_add, functionText)) {
                            // Without exactly one ": " separator there is no number to save, so
                            // the add button does nothing. This break leaves the type switch, not
                            // just the if.
                            if (fourthRow == null || fourthRow.length != 2) {
                                break;
                            }
                            IntentHelper.addContact(a, null, null, null, new String[]{fourthRow[1]}, null, null, null, null,
                                    null, null, null, null, null, null, null, null);
                            Analytics.logEvent("result_add_contact_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_call, functionText)) {
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call permission is needed.
                            String s = a.telUri;
                            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL, Uri.parse(s));
                            IntentHelper.startIntentSafely(a, intent);
                            Analytics.logEvent("result_call_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_view_code, functionText)) {
                            ScanResultActivity.saveAndShareCode(a, "Phone", "Phone");
                        }
                        break;
                    case "Email":
                        // Email results add a contact holding only the "to" addresses. The send
                        // button passes to, cc, bcc, subject and body to IntentHelper.sendEmail.
                        if (ResultUtils.equalsStringRes(a, R.string.function_text_add, functionText)) {
                            IntentHelper.addContact(a, null, null, null, null, null, a.emailTos, null, null, null,
                                    null, null, null, null, null, null, null);
                            Analytics.logEvent("result_add_contact_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.button_email, functionText)) {
                            String[] to = a.emailTos;
                            String[] cc = a.emailCcs;
                            String[] bcc = a.emailBccs;
                            String subject = a.emailSubject;
                            String body = a.emailBody;
                            IntentHelper.sendEmail(a, to, cc, bcc, subject, body);
                            Analytics.logEvent("result_send_email_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_view_code, functionText)) {
                            ScanResultActivity.saveAndShareCode(a, "Email", "Email");
                        }
                        break;
                    case "SMS":
                        // numberList keeps only the non-null, non-empty numbers and is used by the
                        // call and send buttons. The add-contact button passes the unfiltered
                        // a.phoneNumbers array.
                        ArrayList<String> numberList = new ArrayList<String>();
                        String[] phoneNumbers = a.phoneNumbers;
                        if (phoneNumbers != null && phoneNumbers.length > 0) {
                            for (String phoneNumber : phoneNumbers) {
                                if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber)) {
                                    numberList.add(phoneNumber);
                                }
                            }
                        }
                        if (ResultUtils.equalsStringRes(a, R.string.function_text_add, functionText)) {
                            IntentHelper.addContact(a, null, null, null, a.phoneNumbers, null, null, null, null,
                                    null, null, null, null, null, null, null, null);
                            Analytics.logEvent("result_add_contact_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_call, functionText)) {
                            // One usable number acts on it directly. Several numbers open a choice
                            // dialog with request code 2001 for calling or 2002 for messaging.
                            // With none, the button does nothing.
                            if (numberList.size() > 0) {
                                if (numberList.size() == 1) {
                                    IntentHelper.dialPhone(a, numberList.get(0));
                                    Analytics.logEvent("result_call_click");
                                } else {
                                    ScanResultActivity.showChoiceDialog(2001, numberList, a);
                                }
                            }
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_send_message, functionText)) {
                            if (numberList.size() > 0) {
                                if (numberList.size() == 1) {
                                    String content = a.smsBody;
                                    IntentHelper.sendSms(a, numberList.get(0), content);
                                    Analytics.logEvent("result_send_sms_click");
                                } else {
                                    ScanResultActivity.showChoiceDialog(2002, numberList, a);
                                }
                            }
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_view_code, functionText)) {
                            ScanResultActivity.saveAndShareCode(a, "SMS", "SMS");
                        }
                        break;
                    case "Wifi":
                        String contents;
                        // A null SSID stops the connect button before any work, and no analytics
                        // event is logged. The password may be null and is passed on unchanged.
                        if (ResultUtils.equalsStringRes(a, R.string.function_text_connect, functionText)) {
                            String networkSSID = a.wifiSsid;
                            String networkPassword = a.wifiPassword;
                            if (networkSSID == null) {
                                break;
                            }
                            // Wraps the scanned network fields in a zxing WifiParsedResult. This
                            // object is handed both to the background connect task and to its
                            // callback.
                            com.google.zxing.client.result.WifiParsedResult parsedResult = new com.google.zxing.client.result.WifiParsedResult(a.wifiType, networkSSID, networkPassword,
                                    false, null, null, null, null);
                            // Both system services are looked up on the application context, not
                            // on the activity. When WifiManager is missing, only a warning is
                            // logged and no connection is attempted.
                            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) a.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) a.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                            if (wifi == null) {
                                Log.w("connectWifi", "No WifiManager available from device");
                            } else {
                                // The task runs on AsyncTask's shared thread pool instead of the
                                // serial executor. That way it is not queued behind other
                                // AsyncTasks in the app.
                                app.wifi.WifiConnectTask connectTask = new app.wifi.WifiConnectTask(wifi);
                                connectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parsedResult);
                                connectTask.callback = new app.ads.MultiTaskHandler(11, a, parsedResult);
                                // On Android 10 (API 29) and later, a network request is also made
                                // with a WifiNetworkSpecifier, in addition to the background
                                // connect task, unless the network uses WEP, which a
                                // WifiNetworkSpecifier cannot describe. The SSID is trimmed only
                                // for this request.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !"WEP".equalsIgnoreCase(a.wifiType)) {
                                    try {
                                        WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder().setSsid(networkSSID.trim());
                                        // Open networks take no passphrase; SAE (WPA3) networks
                                        // take a WPA3 passphrase, all others a WPA2 passphrase.
                                        if (TextUtils.isEmpty(networkPassword) || "nopass".equalsIgnoreCase(a.wifiType)) {
                                            // open network
                                        } else if ("SAE".equalsIgnoreCase(a.wifiType) || "WPA3".equalsIgnoreCase(a.wifiType)) {
                                            builder.setWpa3Passphrase(networkPassword);
                                        } else {
                                            builder.setWpa2Passphrase(networkPassword);
                                        }
                                        WifiNetworkSpecifier wifiNetworkSpecifier = builder.build();
                                        // Removing NET_CAPABILITY_INTERNET lets a Wi-Fi network
                                        // without internet access satisfy the request. Any failure
                                        // to build or file the request is swallowed, and the
                                        // background task is still running.
                                        NetworkRequest networkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                                                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                                .setNetworkSpecifier(wifiNetworkSpecifier)
                                                .build();
                                        connectivityManager.requestNetwork(networkRequest, new app.intent.WifiNetworkCallback());
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            Analytics.logEvent("result_wifi_connect_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_copy_password, functionText)) {
                            // The copy-password button is gated on the SSID, not the password, so
                            // a result with an SSID but no password still reaches copyToClipboard
                            // with a null value.
                            if (a.wifiSsid == null) {
                                break;
                            }
                            IntentHelper.copyToClipboard(a, a.wifiPassword);
                            Toast.makeText(a, a.getResources().getString(R.string.function_text_copy_successfully), Toast.LENGTH_SHORT).show();
                            Analytics.logEvent("result_wifi_password_copy_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_view_code, functionText)) {
                            ScanResultActivity.saveAndShareCode(a, "Text", "Wifi");
                        }
                        break;
                    case "Product":
                        // Each store or search button appends displayContents to a fixed URL
                        // without encoding it. For example, "0123456" gives
                        // ".../search?q=0123456". The top-level domain for all three sites comes
                        // from the same searchDomains list.
                        if (ResultUtils.equalsStringRes(a, R.string.google_text, functionText)) {
                            contents = a.displayContents;
                            String uri_1 = "https://www.google." + GoogleDomainResolver.getDomain(GoogleDomainResolver.searchDomains, a) + "/search?" +
                                    "q=" + contents;
                            a.openLink(uri_1);
                            Analytics.logEvent("result_google_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.amazon_text, functionText)) {
                            contents = a.displayContents;
                            contents = "https://www.amazon." + GoogleDomainResolver.getDomain(GoogleDomainResolver.searchDomains, a) +
                                    "/gp/search?keywords=" + contents;
                            a.openLink(contents);
                            Analytics.logEvent("result_amazon_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.ebay_text, functionText)) {
                            contents = a.displayContents;
                            contents = "https://m.ebay." + GoogleDomainResolver.getDomain(GoogleDomainResolver.searchDomains, a) +
                                    "/sch/i.html?_nkw=" + contents;
                            a.openLink(contents);
                            Analytics.logEvent("result_ebay_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_web_search, functionText)) {
                            // The generic web-search button is handled by the viewholder itself,
                            // not by the activity.
                            f.searchWeb(a.displayContents);
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_view_code, functionText)) {
                            // Regenerates the barcode image in its original format from
                            // displayContents. The image is saved to a temporary file and opened
                            // on the result screen, with displayContents as both of its text
                            // arguments.
                            String contents_1 = a.displayContents;
                            Bitmap bitmap = IntentHelper.generateQrBitmap(BarcodeFormatUtil.toFormatId(a.barcodeFormat), contents_1);
                            Uri imageUri = IntentHelper.saveTempImage(a, (bitmap));
                            IntentHelper.openResultScreen(a, imageUri, a.type, -1L, 0L, contents_1, contents_1, true, a.barcodeFormat, null);
                        }
                        break;
                    case "URL":
                        if (ResultUtils.equalsStringRes(a, R.string.function_text_open, functionText)) {
                            a.openUrl();
                            Analytics.logEvent("result_open_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_view_code, functionText)) {
                            ScanResultActivity.saveAndShareCode(a, "Text", "URL");
                        }
                        break;
                    case "ISBN":
                        if (ResultUtils.equalsStringRes(a, R.string.function_text_product_search, functionText)) {
                            String contents_2 = a.displayContents;
                            // The product search puts the ISBN into a query string. The book
                            // search appends it straight after "isbn", so "9780000000000" gives
                            // "vid=isbn9780000000000".
                            contents_2 = "https://www.google." + GoogleDomainResolver.getDomain(GoogleDomainResolver.searchDomains, a) + "/m/products?q="
                                    + contents_2;
                            a.openLink(contents_2);
                            Analytics.logEvent("result_product_search_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_book_search, functionText)) {
                            String contents_2 = a.displayContents;
                            contents_2 = "https://books.google." + GoogleDomainResolver.getDomain(GoogleDomainResolver.booksDomains, a) +
                                    "/books?vid=isbn" + contents_2;
                            a.openLink(contents_2);
                            Analytics.logEvent("result_book_search_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_web_search, functionText)) {
                            f.searchWeb(a.displayContents);
                        }
                        break;
                    case "Contact":
                        // All address-book fields are read up front because the add button passes
                        // every one of them to IntentHelper.addContact in a fixed order.
                        String[] name = a.addressBookNames;
                        String pronunciation = a.addressBookPronunciation;
                        String note = a.addressBookNote;
                        String[] phoneNumbers_1 = a.phoneNumbers;
                        String[] phoneTypes = a.addressBookPhoneTypes;
                        String[] emails = a.emails;
                        String[] emailTypes = a.addressBookEmailTypes;
                        String instantMessenger = a.addressBookInstantMessenger;
                        String address_1 = a.addressBookAddress;
                        String addressTypes = a.addressBookAddressType;
                        String org = a.addressBookOrg;
                        String title = a.addressBookTitle;
                        String[] nicknames = a.addressBookNickNames;
                        String birthday = a.addressBookBirthday;
                        String[] geo = a.addressBookGeo;
                        String[] urls = a.addressBookUrls;

                        if (ResultUtils.equalsStringRes(a, R.string.function_text_add, functionText)) {
                            IntentHelper.addContact(a, name, nicknames, pronunciation, phoneNumbers_1,
                                    phoneTypes, emails, emailTypes, note, instantMessenger, address_1, addressTypes,
                                    org, title, urls, birthday, geo);
                            Analytics.logEvent("result_add_contact_click");
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_call, functionText)) {
                            // Works like the SMS call button, but on the raw phoneNumbers array,
                            // so null or empty entries are not removed first.
                            if (phoneNumbers_1 != null && phoneNumbers_1.length > 0) {
                                if (phoneNumbers_1.length == 1) {
                                    IntentHelper.dialPhone(a, phoneNumbers_1[0]);
                                    Analytics.logEvent("result_call_click");
                                } else {
                                    ScanResultActivity.showChoiceDialog(2001, Arrays.asList(phoneNumbers_1), a);
                                }
                            }
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_view_code, functionText)) {
                            // The contact QR code is built from only some fields: names, phones,
                            // emails, address types, title and instant messenger. A non-null
                            // bitmap is saved and its URI stored on the activity.
                            android.graphics.Bitmap b = IntentHelper.createContactQrCode(a, name, phoneNumbers_1, emails,
                                    addressTypes, title, instantMessenger);
                            if (b != null) {
                                a.imageUri = IntentHelper.saveTempImage(a, b);
                            }
                            Analytics.logEvent("result_view_code_click");
                            // The result screen opens only when a.imageUri is set after this step.
                            // Otherwise the branch ends here, and its analytics event has already
                            // been logged.
                            if (a.imageUri == null) {
                                break;
                            }

                            IntentHelper.openResultScreen(a, a.imageUri,
                                    "Contact", -1L, 0L, null, a.displayContents, true, a.barcodeFormat, null);
                        }
                        break;
                    default:
                        if (ResultUtils.equalsStringRes(a, R.string.function_text_web_search, functionText)) {
                            f.searchWeb(a.displayContents);
                        } else if (ResultUtils.equalsStringRes(a, R.string.function_text_view_code, functionText)) {
                            // QR codes are shared through saveAndShareCode. Every other format is
                            // redrawn from rawText in its own format, saved as a temporary image
                            // and shown on the result screen.
                            String qrcodeType = a.barcodeFormat;
                            if ("QR_CODE".equals(qrcodeType)) {
                                ScanResultActivity.saveAndShareCode(a, "Text", "Text");
                            } else {
                                Bitmap bitmap = IntentHelper.generateQrBitmap(BarcodeFormatUtil.toFormatId(qrcodeType), a.rawText);
                                Uri uriVal = IntentHelper.saveTempImage(a, bitmap);
                                String type = a.type;
                                String contents_3 = a.displayContents;
                                IntentHelper.openResultScreen(a, uriVal, type, -1L, 0L, contents_3, contents_3, true, qrcodeType, null);
                            }
                        }
                        break;
                }
            }
            break;
        }
    }
}
