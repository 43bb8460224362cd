/*
 * Shows one scan result: onCreate reads the launching Intent's extras into public fields, then
 * uses the result type (and, for unmatched types, the barcode format) to pick a header icon, a
 * title and an ordered list of action keys shown in a four-column grid. The fields are set before
 * any click listener is attached, and the listener, choice-listener and handler classes are all
 * constructed with this activity. Authentication results show a countdown and a verification code
 * instead of the code image. The options menu rebuilds a history entry from the fields to show a
 * history menu or delete the record, and onDestroy deletes the temporary image of a fresh scan.
 */
package qrcode.reader.barcode.scanner.module.result;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.ui.AppListAdapter;

import app.ads2.BaseResultActivity;

import analytics.Analytics;

import app.prefs.Prefs;

import app.callbacks.StayManager;

import app.data.ScanKey;

import androidx.core.content.res.ResourcesCompat;

import handlers.ResultHandler;

import app.intent.IntentHelper;

import app.history.HistoryStore;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.customviews.CountDownView;
import qrcode.reader.barcode.scanner.module.WebViewActivity;

import app.data.HistoryEntry;
import app.data.HistoryItem;

import statusbar.StatusBarHelper;

import app.result.ui.ItemSpacingDecoration;
import app.result.ui.ScanResultChoiceListener;
import app.result.ui.ScanResultClickListener;

/**
 * Shows the contents of a scanned code together with the actions available for its type.
 */
public class ScanResultActivity extends BaseResultActivity {
    /**
     * Star button whose icon reflects isFavorite; it is hidden for Authentication results.
     */
    public ImageButton favoriteButton;
    /**
     * Set only when the "favoriteTime" extra is positive; it chooses the star icon and whether the
     * rebuilt history entry gets a favorite time.
     */
    public boolean isFavorite;

    /**
     * Id of the stored history record, copied into the entry that the options menu shows or
     * deletes.
     */
    public String dbItemId;
    public String type;
    public String authenticationFrom;
    /**
     * Read from "Timestamp" with 0 as the fallback, so a missing extra is formatted as the epoch
     * instant in the header.
     */
    public long timestamp;
    /**
     * Text shown to the user; the URL branch, the default branch and openUrl inspect its prefixes,
     * and history entries also encode wifi fields in it.
     */
    public String displayContents;
    /**
     * Undecoded scan text, stored as the history entry's text and re-encoded into an image by
     * saveAndShareCode.
     */
    public String rawText;

    // Barcode raw image
    public Uri imageUri;
    // SMS message body, if this is an SMS barcode
    public String smsBody;
    // Direct dial phone number, if this is a Tel barcode
    public String telUri;
    // Email subject and body, if this is an Email barcode
    public String emailSubject;
    public String emailBody;

    /**
     * Array extras read with getStringArrayExtra are null whenever the extra is absent, so every
     * array field here may be null.
     */
    public String[] phoneNumbers;
    public String[] emails;
    public String geoUri;
    /**
     * Boxed, but filled from getDoubleExtra with a 0 fallback, so a missing coordinate becomes 0.0
     * and never null.
     */
    public Double latitude;
    public Double longitude;
    public String[] emailTos;
    public String[] emailCcs;
    public String[] emailBccs;
    public String calendarDescription;
    public String calendarSummary;
    /**
     * Start and end times fall back to 0 when their extras are absent.
     */
    public long calendarStart;
    public boolean isAllDay;
    public long calendarEndTimestamp;
    public String calendarLocation;
    public String[] calendarAttendees;
    /**
     * Controls several fresh-scan-only steps: the result code, auto copy, auto open and temporary
     * image deletion; when true it also triggers wifi parsing of displayContents.
     */
    public boolean isFromHistory;
    public String pendingText;

    /**
     * Stays null until onCreate finds it; updateRemark returns early while it is null.
     */
    public TextView remarkView;
    public String remarkInfo;

    // For all AddressBook type barcodes:
    public String[] addressBookNames;
    public String[] addressBookNickNames;
    public String addressBookPronunciation;
    public String[] addressBookPhoneTypes;
    public String[] addressBookEmailTypes;
    public String addressBookNote;
    public String addressBookInstantMessenger;
    public String addressBookAddress;
    public String addressBookAddressType;
    public String addressBookOrg;
    public String addressBookTitle;
    public String[] addressBookUrls;
    public String addressBookBirthday;
    public String[] addressBookGeo;

    // For WifiConnect type barcodes
    public String wifiType;
    public String wifiSsid;
    public String wifiPassword;

    /**
     * Fallback for numeric extras; it is an int, so it widens to 0L or 0.0 for long and double
     * reads.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Compared with the literal names "QR_CODE", "PDF_417", "DATA_MATRIX" and "AZTEC" to choose
     * the icon for types the switch does not match.
     */
    public String barcodeFormat;
    public TextView contentsView;
    /**
     * Shown only for Authentication results, next to the countdown.
     */
    public TextView verificationCodeView;

    /**
     * Bound to the main looper, so its messages run on the UI thread; onDestroy clears anything
     * still queued.
     */
    public final ResultHandler uiHandler = new ResultHandler(this, Looper.getMainLooper(), 3);

    @Override
    public final ViewGroup getAdContainer() {
        // Looked up on each call rather than cached, so it yields null if the current layout lacks
        // that id.
        return findViewById(R.id.fl_native_ad_container);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before any findViewById call below.
        setContentView(R.layout.activity_scan_result);

        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));
        IntentHelper.setupToolbar(this, R.string.title_tool_bar_result);
        Intent intent = getIntent();
        // Uri of the code image; it is null if the extra is missing, and the image view is then
        // given a null Uri.
        imageUri = intent.getParcelableExtra("Bitmap");
        dbItemId = intent.getStringExtra("DBItemID");
        rawText = intent.getStringExtra("rawText");
        barcodeFormat = intent.getStringExtra("BarcodeFormat");
        remarkInfo = intent.getStringExtra("RemarkInfo");
        // Any positive favorite time marks the result as a favorite; 0 or a negative value leaves
        // it unmarked.
        long l = intent.getLongExtra("favoriteTime", 0);
        if (l > 0) {
            isFavorite = true;
        }
        type = intent.getStringExtra("Type");
        // Without a type nothing can be shown. finish() does not end this method, so the return is
        // what prevents the view setup below from running with a null type.
        if(type == null) {
            finish();
            return;
        } else {
            authenticationFrom = intent.getStringExtra("authenticationFrom");
            timestamp = intent.getLongExtra("Timestamp", 0L);
            displayContents = intent.getStringExtra("DisplayContents");
            smsBody = intent.getStringExtra("smsBody");
            telUri = intent.getStringExtra("telUri");
            phoneNumbers = intent.getStringArrayExtra("phoneNumbers");
            emails = intent.getStringArrayExtra("Emails");
            geoUri = intent.getStringExtra("geoUri");
            // The double result is autoboxed into the Double field.
            latitude = intent.getDoubleExtra("latitude",DEFAULT_VALUE);
            longitude = intent.getDoubleExtra("longitude",DEFAULT_VALUE);
            emailTos = intent.getStringArrayExtra("email_getTos");
            emailCcs = intent.getStringArrayExtra("email_getCCs");
            emailBccs = intent.getStringArrayExtra("email_getBCCs");
            emailSubject = intent.getStringExtra("email_getSubject");
            emailBody = intent.getStringExtra("email_getBody");
            calendarDescription = intent.getStringExtra("calendar_description");
            calendarSummary = intent.getStringExtra("calendar_summary");
            calendarStart = intent.getLongExtra("calendar_start_timestamp", DEFAULT_VALUE);
            isAllDay = intent.getBooleanExtra("calendar_is_start_all_day", false);
            calendarEndTimestamp= intent.getLongExtra("calendar_end_timestamp",DEFAULT_VALUE);
            calendarLocation=intent.getStringExtra("calendar_location");
            calendarAttendees=intent.getStringArrayExtra("calendar_attendees");
            // Defaults to false, so a launch that omits the flag is handled as a fresh scan.
            isFromHistory = intent.getBooleanExtra("isFromHistory", false);

            // Result code reported back for a fresh scan
            if (!isFromHistory) {
                setResult(111);
            }

            // Contact card fields; each is null when its extra is absent.
            addressBookNames = intent.getStringArrayExtra("AddressBookNames");
            addressBookNickNames = intent.getStringArrayExtra("AddressBookNickNames");
            addressBookPronunciation = intent.getStringExtra("AddressBookPronunciation");
            addressBookPhoneTypes = intent.getStringArrayExtra("AddressBookPhoneTypes");
            addressBookEmailTypes = intent.getStringArrayExtra("AddressBookEmailTypes");
            addressBookNote = intent.getStringExtra("AddressBookNote");
            addressBookInstantMessenger = intent.getStringExtra("AddressBookInstantMessenger");
            addressBookAddress = intent.getStringExtra("AddressBookAddress");
            addressBookAddressType = intent.getStringExtra("AddressBookAddressType");
            addressBookOrg = intent.getStringExtra("AddressBookOrg");
            addressBookTitle = intent.getStringExtra("AddressBookTitle");
            addressBookUrls = intent.getStringArrayExtra("AddressBookUrls");
            addressBookBirthday = intent.getStringExtra("AddressBookBirthday");
            addressBookGeo = intent.getStringArrayExtra("AddressBookGeo");
            wifiType = intent.getStringExtra("wifi_type");
            wifiSsid = intent.getStringExtra("wifi_ssid");
            wifiPassword = intent.getStringExtra("wifi_pass");

            // History entries carry the wifi data only in the displayed text, one "label:value" per line
            if (isFromHistory && !TextUtils.isEmpty(displayContents)) {
                // Example: "SSID:Home\nType:WPA\nPassword:abc" splits into three lines, giving
                // ssid "Home", type "WPA" and password "abc". This runs for any history type whose
                // text has at least two lines, whatever its type.
                String[] split = displayContents.split("\\n");
                if (split.length >= 2) {
                    wifiSsid = extractValue(split[0]);
                    wifiType = extractValue(split[1]);
                }

                // Only exactly three lines set the password; with two lines or with four or more,
                // the value from the extra is kept.
                if (split.length == 3) {
                    wifiPassword = extractValue(split[2]);
                }
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_function);
        // Four columns; 1 is RecyclerView's vertical orientation, so keys fill rows left to right
        // and the grid scrolls downward.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Keys appear in the order they are added, so the order of the add calls in each case is
        // the order of the buttons.
        List<ScanKey> functionList = new ArrayList<>();
        ImageView typeImgView = findViewById(R.id.iv_result_type);
        TextView typeTitle = findViewById(R.id.tv_result_type);
        // The type is known to be non-null here because of the earlier check; unknown strings fall
        // through to the default branch.
        switch (type) {
            case "SMS":
                typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_sms));
                typeTitle.setText(getResources().getString(R.string.sms_text));
                functionList.add(new ScanKey(R.drawable.ic_function_add_contact, getResources().getString(R.string.function_text_add)));
                functionList.add(new ScanKey(R.drawable.ic_function_call, getResources().getString(R.string.function_text_call)));
                functionList.add(new ScanKey(R.drawable.ic_function_send_message, getResources().getString(R.string.function_text_send_message)));
                functionList.add(new ScanKey(R.drawable.ic_function_share, getResources().getString(R.string.function_text_share)));
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
            case "Phone":
                typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_phone));
                typeTitle.setText(getResources().getString(R.string.phone_number_text));
                functionList.add(new ScanKey(R.drawable.ic_function_add_contact, getResources().getString(R.string.function_text_add)));
                functionList.add(new ScanKey(R.drawable.ic_function_call, getResources().getString(R.string.function_text_call)));
                functionList.add(new ScanKey(R.drawable.ic_function_share, getResources().getString(R.string.function_text_share)));
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
            case "Email":
                typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_mail));
                typeTitle.setText(getResources().getString(R.string.email_address_text));
                functionList.add(new ScanKey(R.drawable.ic_function_add_contact, getResources().getString(R.string.function_text_add)));
                functionList.add(new ScanKey(R.drawable.ic_function_email, getResources().getString(R.string.button_email)));
                functionList.add(new ScanKey(R.drawable.ic_function_share, getResources().getString(R.string.function_text_share)));
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
            case "Contact":
                typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_contact));
                typeTitle.setText(getResources().getString(R.string.contact_text));
                functionList.add(new ScanKey(R.drawable.ic_function_add_contact, getResources().getString(R.string.function_text_add)));
                functionList.add(new ScanKey(R.drawable.ic_function_call, getResources().getString(R.string.function_text_call)));
                functionList.add(new ScanKey(R.drawable.ic_function_share, getResources().getString(R.string.function_text_share)));
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
            case "Authentication":
                typeTitle.setText(getResources().getString(R.string.authentication_text));
                // The constant is on the left so that a null source takes the generic
                // authenticator icon instead of throwing.
                if ("Google".equals(authenticationFrom)) {
                    typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_google));
                } else {
                    typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_authenticator));
                }
                // Copy is the only type-specific action; the feedback key added after the switch
                // makes two keys in total.
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
            case "Geo":
                typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_location));
                typeTitle.setText(getResources().getString(R.string.geo_text));
                functionList.add(new ScanKey(R.drawable.ic_function_map, getResources().getString(R.string.button_show_map)));
                functionList.add(new ScanKey(R.drawable.ic_function_directions, getResources().getString(R.string.button_get_directions)));
                functionList.add(new ScanKey(R.drawable.ic_function_share, getResources().getString(R.string.function_text_share)));
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
            case "Calendar":
                typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_calendar));
                typeTitle.setText(getResources().getString(R.string.calendar_text));
                functionList.add(new ScanKey(R.drawable.ic_function_save_to_calendar, getResources().getString(R.string.button_add_calendar)));
                functionList.add(new ScanKey(R.drawable.ic_function_share, getResources().getString(R.string.function_text_share)));
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
            case "URL":
                // Prefix checks are exact and case-sensitive; text that matches none of the three
                // prefix pairs gets the generic link icon and title, and the same three actions
                // are added in every case.
                if (displayContents.startsWith("https://youtu.be/") || displayContents.startsWith("https://www.youtube.com/")) {
                    typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_youtube));
                    typeTitle.setText(getResources().getString(R.string.youtube));
                } else if (displayContents.startsWith("https://www.instagram.com/") || displayContents.startsWith("instagram://user?username=")) {
                    typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_instagram));
                    typeTitle.setText(getResources().getString(R.string.instagram));
                } else if (displayContents.startsWith("https://www.facebook.com/") || displayContents.startsWith("fb://profile/")) {
                    typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_fb));
                    typeTitle.setText(getResources().getString(R.string.facebook));
                } else {
                    typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_url));
                    typeTitle.setText(getResources().getString(R.string.weblink_text));
                }

                functionList.add(new ScanKey(R.drawable.ic_function_open, getResources().getString(R.string.function_text_open)));
                functionList.add(new ScanKey(R.drawable.ic_function_share, getResources().getString(R.string.function_text_share)));
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
            case "ISBN":
                typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_isdn));
                // The title is the raw type string rather than a string resource.
                typeTitle.setText(type);
                functionList.add(new ScanKey(R.drawable.ic_function_search_product, getResources().getString(R.string.function_text_product_search)));
                functionList.add(new ScanKey(R.drawable.ic_function_search_book, getResources().getString(R.string.function_text_book_search)));
                functionList.add(new ScanKey(R.drawable.ic_function_search_web, getResources().getString(R.string.function_text_web_search)));
                functionList.add(new ScanKey(R.drawable.ic_function_share, getResources().getString(R.string.function_text_share)));
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
            case "Product":
                typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_product));
                typeTitle.setText(getResources().getString(R.string.product_text));
                functionList.add(new ScanKey(R.drawable.ic_function_search_google, getResources().getString(R.string.google_text)));
                functionList.add(new ScanKey(R.drawable.ic_function_search_amazon, getResources().getString(R.string.amazon_text)));
                functionList.add(new ScanKey(R.drawable.ic_function_search_ebay, getResources().getString(R.string.ebay_text)));
                functionList.add(new ScanKey(R.drawable.ic_function_search_web, getResources().getString(R.string.function_text_web_search)));
                functionList.add(new ScanKey(R.drawable.ic_function_share, getResources().getString(R.string.function_text_share)));
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
            case "Wifi":
                typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_wifi));
                typeTitle.setText(getResources().getString(R.string.wifi_text));
                functionList.add(new ScanKey(R.drawable.ic_function_connect, getResources().getString(R.string.function_text_connect)));
                functionList.add(new ScanKey(R.drawable.ic_function_password, getResources().getString(R.string.function_text_copy_password)));
                functionList.add(new ScanKey(R.drawable.ic_function_share, getResources().getString(R.string.function_text_share)));
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
            default:
                if ("QR_CODE".equals(barcodeFormat)) {
                    // The null check here means a QR result without display text is treated as
                    // plain text instead of failing.
                    if (displayContents != null && (displayContents.startsWith("https://") || displayContents.startsWith("http://"))) {
                        if (IntentHelper.isYoutubeUrl(displayContents)) {
                            typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_youtube));
                            typeTitle.setText(getResources().getString(R.string.youtube));
                        } else {
                            if (IntentHelper.isInstagramUrl(displayContents)) {
                                typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_instagram));
                                typeTitle.setText(getResources().getString(R.string.instagram));
                            } else {
                                if (IntentHelper.isFacebookUrl(displayContents)) {
                                    typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_fb));
                                    typeTitle.setText(getResources().getString(R.string.facebook));
                                } else {
                                    typeImgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_result_url));
                                    typeTitle.setText(getResources().getString(R.string.weblink_text));
                                }
                            }
                        }
                        functionList.add(new ScanKey(R.drawable.ic_function_open, getResources().getString(R.string.function_text_open)));
                    } else {
                        typeTitle.setText(getResources().getString(R.string.text_text));
                        Resources resources = getResources();
                        typeImgView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_result_text, null));
                        functionList.add(new ScanKey(R.drawable.ic_function_search_web, getResources().getString(R.string.function_text_web_search)));

                    }
                } else {
                    typeTitle.setText(getResources().getString(R.string.barcode_text));
                    // The icon depends on the format name; any format not listed, such as a linear
                    // barcode, gets the product icon.
                    if ("PDF_417".equals(barcodeFormat)) {
                        Resources resources2 = getResources();
                        typeImgView.setImageDrawable(ResourcesCompat.getDrawable(resources2, R.drawable.ic_result_barcode_pdf, null));
                    } else if ("DATA_MATRIX".equals(barcodeFormat)) {
                        Resources resources3 = getResources();
                        typeImgView.setImageDrawable(ResourcesCompat.getDrawable(resources3, R.drawable.ic_result_datamatrix, null));
                    } else if ("AZTEC".equals(barcodeFormat)) {
                        Resources resources4 = getResources();
                        typeImgView.setImageDrawable(ResourcesCompat.getDrawable(resources4, R.drawable.ic_result_barcode_aztec, null));
                    } else {
                        Resources resources5 = getResources();
                        typeImgView.setImageDrawable(ResourcesCompat.getDrawable(resources5, R.drawable.ic_result_product, null));
                    }
                    functionList.add(new ScanKey(R.drawable.ic_function_search_web, getResources().getString(R.string.function_text_web_search)));
                }
                functionList.add(new ScanKey(R.drawable.ic_function_share, getResources().getString(R.string.function_text_share)));
                functionList.add(new ScanKey(R.drawable.ic_function_copy, getResources().getString(R.string.function_text_copy)));
                break;
        }
        // Added last for every type, so feedback is always the final button.
        functionList.add(new ScanKey(R.drawable.ic_function_send_feedback, getResources().getString(R.string.feedback_text)));

        // The adapter is given this activity; the list is submitted after setAdapter so the grid
        // is filled with the keys built above.
        ListAdapter functionListAdapter = new AppListAdapter(this);
        recyclerView.setAdapter(functionListAdapter);
        functionListAdapter.submitList(functionList);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());

        TextView timeTextView = findViewById(R.id.tv_result_time);
        // DateFormat.format accepts a Number, so the long millisecond value is formatted as a date
        // and time in the short style of the default locale.
        timeTextView.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                .format(timestamp));
        remarkView = findViewById(R.id.tv_remark_contents);
        favoriteButton = findViewById(R.id.ib_favorite);
        // Runs after remarkView is assigned, so the remark text or its hidden state is applied on
        // first display.
        updateRemark();
        // Filled star for favorites, outline otherwise; the choice uses the value read from the
        // extras.
        favoriteButton.setImageDrawable(
                ResourcesCompat.getDrawable(getResources(), isFavorite ? R.drawable.ic_favorite_24_black : R.drawable.ic_un_favorite_24_black, null));
        contentsView = findViewById(R.id.tv_result_contents);
        CountDownView countDownView = findViewById(R.id.tv_count_down);
        verificationCodeView = findViewById(R.id.tv_verification_code);
        ImageView codeImgView = findViewById(R.id.iv_code);
        // Authentication hides the code image and the star and shows the countdown. Message 0 is
        // posted to uiHandler to start the first update on the main thread.
        if ("Authentication".equals(type)) {
            countDownView.setVisibility(View.VISIBLE);
            verificationCodeView.setVisibility(View.VISIBLE);
            codeImgView.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
            countDownView.setAddCountDownListener(new StayManager(this, countDownView, 23, false));
            // The countdown start is computed from the current wall-clock time, so it depends on
            // when the screen opens.
            countDownView.setCountdownTime(Prefs.getCountdownTime(System.currentTimeMillis()));
            uiHandler.sendEmptyMessage(0);
        } else {
            countDownView.setVisibility(View.GONE);
            verificationCodeView.setVisibility(View.GONE);
            // Non-authentication results show the saved code image in place of the countdown
            // views.
            codeImgView.setImageURI(imageUri);
        }
        contentsView.setText(displayContents);
        if ("URL".equals(type)) {
            contentsView.setTextColor(getResources().getColor(R.color.color_blue));
            // Underline the link text
            contentsView.getPaint().setFlags(8);
            contentsView.getPaint().setAntiAlias(true);
        } else {
            // Only non-URL text is selectable, leaving URL text as a plain clickable link.
            contentsView.setTextIsSelectable(true);
        }
        // The same listener class is used for the contents, remark and star views with the integer
        // arguments 0, 1 and 2.
        contentsView.setOnClickListener(new ScanResultClickListener(this, 0));
        // Reads the app's default preferences file ("<package>_preferences", private mode); when
        // the auto-copy key is missing, the bool resource supplies the default. Only fresh scans
        // are copied, and a toast confirms it.
        if (contentsView != null && !isFromHistory && BarcodeApplication.instance.getSharedPreferences(BarcodeApplication.instance.getPackageName() + "_preferences", 0).getBoolean(BarcodeApplication.instance.getString(R.string.key_auto_copy), BarcodeApplication.instance.getResources().getBoolean(R.bool.auto_copy_pref_default_val))) {
            IntentHelper.copyToClipboard(this, contentsView.getText().toString());
            Toast.makeText(this, getResources().getString(R.string.function_text_copy_to_clipboard), Toast.LENGTH_SHORT).show();
        }
        findViewById(R.id.iv_remark).setOnClickListener(new ScanResultClickListener(this, 1));
        favoriteButton.setOnClickListener(new ScanResultClickListener(this, 2));
        // Auto open applies only to URL results from a fresh scan; openUrl starts another activity
        // while this one stays on the back stack.
        if (BarcodeApplication.instance.getSharedPreferences(BarcodeApplication.instance.getPackageName() + "_preferences", 0)
                .getBoolean(BarcodeApplication.instance.getString(R.string.key_auto_open_web), BarcodeApplication.instance.getResources().getBoolean(R.bool.auto_browse_default_val)) && "URL".equals(type)) {
            if (!isFromHistory) {
                openUrl();
            }
        }
        Analytics.logEvent("scan_result_page_show");
    }

    /**
     * Returns the second colon-separated piece, or null. Examples: "Type:WPA" gives "WPA";
     * "Password:a:b" gives "a", so text after a second colon is lost; "SSID:" gives null because
     * split drops trailing empty strings; text without a colon gives null.
     */
    public static String extractValue(String affix) {
        if (!TextUtils.isEmpty(affix)) {
            String[] split = affix.split(":");
            if (split.length > 1) {
                return split[1];
            }
        }
        return null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if ("Authentication".equals(type)) {
            inflater.inflate(R.menu.menu_delete, menu);
        } else {
            inflater.inflate(R.menu.menu_result, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Clearing pending messages stops queued countdown updates from running after the activity
        // is destroyed.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        // The code image of a fresh scan is only temporary
        if (!isFromHistory && imageUri != null) {
            File file = new File(imageUri.getPath());
            String codeDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "Codes" + File.separator + file.getName();
            File file2 = new File(codeDir);
            if (file2.exists()) {
                file2.delete();
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The entry is rebuilt from the current fields on every menu selection, even for items
        // this method does not handle.
        String tItemID = dbItemId;
        String bFormat = barcodeFormat;
        String rawText = this.rawText;
        String text = displayContents;
        String bType = type;
        long timestamp = this.timestamp;
        String remark = remarkInfo;
        // The favorite time becomes the current time, not the original one, whenever the result is
        // marked as a favorite; otherwise it is 0.
        long favTimeStamp = isFavorite ? System.currentTimeMillis() : 0;
        HistoryEntry historyEntry = new HistoryItem();
        historyEntry.id = tItemID;
        historyEntry.format = bFormat;
        historyEntry.display = text;
        historyEntry.text = rawText;
        historyEntry.type = bType;
        historyEntry.timestamp = timestamp;
        historyEntry.remark = remark;
        historyEntry.favoriteTime = favTimeStamp;

        // "More" opens the history menu anchored to the top bar; "Delete" removes the stored
        // record and closes the screen.
        if (item.getItemId() == R.id.menu_more) {
            IntentHelper.showHistoryMenu(this, historyEntry, findViewById(R.id.topbar_layout));
        } else if (item.getItemId() == R.id.menu_delete) {
            HistoryStore.getInstance().deleteItem(historyEntry);
            finish();
        }
        // The superclass is called for every item, including the two handled here.
        return super.onOptionsItemSelected(item);

    }

    public final void openUrl() {
        String uri = displayContents;
        if (uri.startsWith("HTTP://")) {
            uri = "http" + uri.substring(4);
        } else if (uri.startsWith("HTTPS://")) {
            uri = "https" + uri.substring(5);
        }
        // App store links go through IntentHelper.startIntentSafely, and a missing handler is only
        // logged; all other links go through openLink, which falls back to the in-app browser.
        if (uri.contains("https://play.google.com/store/")) {
            if (uri.startsWith("HTTP://")) {
                uri = "http" + uri.substring(4);
            } else if (uri.startsWith("HTTPS://")) {
                uri = "https" + uri.substring(5);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            try {
                IntentHelper.startIntentSafely(this, intent);
            } catch (ActivityNotFoundException anfe) {
                Log.e("openURL", "Nothing available to handle " + intent);
            }
        } else {
            openLink(uri);
        }
    }

    /**
     * Any exception from the view intent, not only a missing handler, sends the same uri to
     * WebViewActivity under the "url" extra.
     */
    public final void openLink(String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        } catch (Exception e) {
            // No app can view the link, fall back to the in-app browser
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", uri);
            startActivity(intent);
        }
    }

    /**
     * Encodes rawText into a bitmap using the given label, saves it as a temporary image and
     * replaces imageUri with it. If encoding returns null, the earlier imageUri from the Intent is
     * still used when opening the result screen, which receives the given intent string and the
     * current display text and format.
     */
    public static void saveAndShareCode(ScanResultActivity context, String label, String intent) {
        Bitmap saveCodeImg = IntentHelper.encodeBarcode(context, label, context.rawText);
        if (saveCodeImg != null) {
            context.imageUri = IntentHelper.saveTempImage(context, saveCodeImg);
        }
        Analytics.logEvent("result_view_code_click");
        if (context.imageUri != null) {
            IntentHelper.openResultScreen(context, context.imageUri, intent, -1L, 0L, null, context.displayContents, true, context.barcodeFormat, null);
        }
    }

    public static void showChoiceDialog(int i, List list, ScanResultActivity context) {
        // The raw List is copied into a String array, so its elements must be Strings or the copy
        // throws ArrayStoreException.
        String[] strArr = (String[]) list.toArray(new String[list.size()]);
        // The first item is preselected; the choice listener receives the same index, list and
        // activity to act on the chosen entry.
        new AlertDialog.Builder(context).
                setTitle(context.getResources().getString(R.string.choose_number_title))
                .setSingleChoiceItems(strArr, 0, new ScanResultChoiceListener(i, list, context))
                .show();
    }

    /**
     * Shows the remark only when it has text; a null or empty remark hides the view. The early
     * return covers calls made before onCreate has found the view.
     */
    public final void updateRemark() {
        if (remarkView == null) {
            return;
        }
        if (remarkInfo != null && !TextUtils.isEmpty(remarkInfo)) {
            remarkView.setText(remarkInfo);
            remarkView.setVisibility(View.VISIBLE);
        } else {
            remarkView.setVisibility(View.GONE);
        }
    }

}
