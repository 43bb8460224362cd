/*
 * Static helpers used across the app's screens. They build and launch intents for sharing,
 * dialing, email, SMS, contacts and store pages, and they export scan history to TXT or CSV files.
 * They also turn text into QR or barcode bitmaps, save images, handle the app language, and set up
 * toolbars, popups, dialogs and ad containers. State is shared through the default
 * SharedPreferences of `BarcodeApplication.instance`. The key "pref_language_code" is written by
 * `setAppLocale` and read by `getLanguageCode` and `getSavedLanguageCode`, and
 * "pref_rate_us_showed_count" is raised by `showRateDialog`. Contact and messaging helpers pass
 * optional strings through `putStringExtra`, so null or empty values never become extras.
 */
package app.intent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import camera.BarcodeFormats;

import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.LanguageActivity;
import qrcode.reader.barcode.scanner.module.create.CreateQRCodeActivity;
import qrcode.reader.barcode.scanner.module.result.CreatorResultActivity;
import qrcode.reader.barcode.scanner.stay.StayService;

import analytics.Analytics;
import com.google.zxing.WriterException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import app.compat.LocaleCompat;
import androidx.appcompat.app.AlertDialog;
import app.encode.QrEncoder;
import app.data.HistoryEntry;
import androidx.core.content.ContextCompat;
import app.prefs.Prefs;
import app.ui.ClickHandler;
import app.ui.listeners.ContactFieldKeys;

/**
 * Declared abstract with only static members, so it is never instantiated and is used purely
 * through its static methods.
 */
public abstract class IntentHelper {
    /**
     * 联系人类型名称与id的对应关系
     */
    public static final String[] emailTypeNames = new String[] {"home", "work", "mobile"};
    /**
     * Parallel to `phoneTypeIds`: the name at index i maps to the id at index i, and "fax" maps to
     * the work-fax kind.
     */
    public static final String[] phoneTypeNames = new String[] {"home", "work", "mobile", "fax", "pager", "main"};
    public static final String[] addressTypeNames = new String[] {"home", "work"};

    /**
     * Must keep the same order and length as `emailTypeNames`, because `matchTypeValue` returns
     * `values[x]` for the name found at index x.
     */
    public static final int[] emailTypeIds = new int[] {
            ContactsContract.CommonDataKinds.Email.TYPE_HOME,
            ContactsContract.CommonDataKinds.Email.TYPE_WORK,
            ContactsContract.CommonDataKinds.Email.TYPE_MOBILE,
    };

    /**
     * Same index order as `phoneTypeNames`; a reorder in either array silently changes which
     * contact type a vCard label gets.
     */
    public static final int[] phoneTypeIds = new int[] {
            ContactsContract.CommonDataKinds.Phone.TYPE_HOME,
            ContactsContract.CommonDataKinds.Phone.TYPE_WORK,
            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK,
            ContactsContract.CommonDataKinds.Phone.TYPE_PAGER,
            ContactsContract.CommonDataKinds.Phone.TYPE_MAIN,
    };

    /**
     * Index-aligned with `addressTypeNames`, so 0 is home and 1 is work.
     */
    public static final int[] addressTypeIds = new int[] {
            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME,
            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK,
    };

    /**
     * Shares a file as a content URI from the FileProvider whose authority is
     * "<package>.fileprovider", so the file must lie under a path that provider exposes. Any name
     * ending in "csv" is sent as comma-separated values and everything else as plain text. There
     * is no try/catch here, so an ActivityNotFoundException from the chooser reaches the caller.
     */
    public static void shareFile(final Context context, final File file) {
        final boolean isCsv = file.getName().endsWith("csv");
        final Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        Uri bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        share.putExtra(Intent.EXTRA_STREAM, bmpUri);
        share.putExtra(MediaStore.EXTRA_OUTPUT, bmpUri);
        share.setType(isCsv ? "text/comma-separated-values" : "text/plain");
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share_title)));
    }

    /**
     * Opens a plain-text share chooser. FLAG_ACTIVITY_NEW_TASK lets this work from a non-Activity
     * context, and a missing target is only logged, never reported to the user.
     */
    public static void shareText(final Context context, final String text) {
        final Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("package_name", context.getApplicationContext().getPackageName());
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_title)));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Relies on `BarcodeApplication.instance` already being set, which is why callers need no
     * Context.
     */
    public static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(BarcodeApplication.instance.getApplicationContext());
    }

    /**
     * Opens "<package>_preferences", the file name that default SharedPreferences use, so it reads
     * the same store as `getDefaultPreferences`. When the key is unset, the default comes from
     * `R.bool.open_batch_scan`.
     */
    public static boolean isBatchScanEnabled() {
        return BarcodeApplication.instance.getSharedPreferences(BarcodeApplication.instance.getPackageName() + "_preferences", Context.MODE_PRIVATE).getBoolean(
                BarcodeApplication.instance.getString(R.string.key_open_batch_scan),
                BarcodeApplication.instance.getResources().getBoolean(R.bool.open_batch_scan));
    }

    /**
     * Builds a focusable popup for one history entry. The remark button is hidden, and the delete
     * and the two export buttons get listeners bound to the entry, the activity and, for the
     * exports, the popup window itself.
     */
    public static void showHistoryMenu(final AppCompatActivity activity, HistoryEntry historyItem, View v){
        View rootLayout =  LayoutInflater.from(activity).inflate(R.layout.popup_history_menu, null);
        PopupWindow window = new PopupWindow(rootLayout, ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rootLayout.findViewById(R.id.ibRemark).setVisibility(View.GONE);
        rootLayout.findViewById(R.id.ibDelete).setOnClickListener(new ClickHandler(5, historyItem, activity));
        rootLayout.findViewById(R.id.ibTxtExport).setOnClickListener(new BaseCreatorFragment(historyItem,activity,window,0));
        rootLayout.findViewById(R.id.ibCsvExport).setOnClickListener(new BaseCreatorFragment(historyItem,activity,window,1));

        // A background drawable is set along with outside-touchable so that a touch outside the
        // popup dismisses it. Transparency keeps the inflated layout's own look.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // 如果空间不足，PopupWindow 会自动调整其位置到合适的地方显示
        window.showAsDropDown(v, -130, -50, Gravity.RIGHT);
    }

    /**
     * Shows the centred rate dialog. Every way out of it, whether the rate button, the not-great
     * button, the close icon or a back press, ends in dismissal, and the dismiss listener then
     * hands off to `callback`.
     */
    public static void showRateDialog(Context context, boolean incrementCount, final PolicyCallback callback) {
        Analytics.logEvent("rate_dialog_show");
        final Dialog rateDialog = new Dialog(context, R.style.dialog_style);
        final View contentView = LayoutInflater.from(context).inflate(R.layout.rate_us_dialog, null);
        rateDialog.setContentView(contentView);
        rateDialog.getWindow().setGravity(Gravity.CENTER);

        TextView rate = contentView.findViewById(R.id.rate_us_rate);
        rate.setOnClickListener(new RateDialogClickListener(context, rateDialog, 0));

        TextView notGreat = contentView.findViewById(R.id.rate_us_not_great);
        notGreat.setOnClickListener(new RateDialogClickListener(context, rateDialog, 1));

        rateDialog.setOnDismissListener(new DismissCallbackListener(callback, 0));

        contentView.findViewById(R.id.iv_close).setOnClickListener(new DialogCloseListener(rateDialog, 0));
        rateDialog.show();
        // The counter rises only when asked and only after `show()`. It is read through
        // `getRateUsShownCount` and written with `apply()`, so the new value is saved
        // asynchronously.
        if (incrementCount) {
            getDefaultPreferences().edit().putInt("pref_rate_us_showed_count", getRateUsShownCount() + 1).apply();
        }
    }

    /**
     * 创建导出文件及内容
     *
     * @param context     上下文
     * @param csvFormat   是否是csv格式
     * @param historyList 历史记录按条目(可能存在多选的情况)
     */
    public static File exportHistory(Context context, boolean csvFormat, HistoryEntry... historyList) {
        Analytics.logEvent(csvFormat ? "click_csv_share" : "click_txt_share");
        String suffix = csvFormat ? "csv" : "txt";
        // Export files go to a "share" folder inside the app's internal files directory, which
        // `shareFile` can then expose through the FileProvider.
        String dirName = context.getFilesDir() + File.separator + "share";
        long timeMillis = System.currentTimeMillis();
        // A single entry names the file after its type, as "<type>_<millis>.csv". Any other count,
        // zero included, gives "History_<millis>" with the same suffix.
        String fileName = historyList.length == 1 ? historyList[0].type + "_" + timeMillis + "." + suffix :
                "History_" + timeMillis + "." + suffix;
        File file = new File(dirName + File.separator + fileName);
        File dirFile = new File(dirName);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // An existing file of the same name is deleted and recreated so the export starts empty.
        // Creation failures are only logged, and the method still returns the `File`.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                file.delete();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedWriter writer;
        try {
            // The writer appends (`true`), but the file was just emptied above, so output starts
            // at its beginning.
            writer = new BufferedWriter(new FileWriter(file, true));
            if (csvFormat) {
                // HH is the 24-hour clock (00 to 23). Both patterns follow the
                // device locale.
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM-dd-yyyy",
                        Locale.getDefault()), simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                // The header row has seven localized titles. Each data row has six values, each
                // ending in a comma, so the trailing comma leaves the seventh (details) column
                // empty.
                String sTimeStamp = context.getString(R.string.csv_title_date) + ",", sTimeOnly = context.getString(R.string.csv_title_time) + ",", sBarcodeFormat = context.getString(R.string.csv_title_format) + ",", sBarcodeText = context.getString(R.string.csv_title_text) + ",",
                        sFavoriteFlag = context.getString(R.string.csv_title_favorite) + ",", sBarcodeNote = context.getString(R.string.csv_title_notes) + ",", sBarcodeDetail = context.getString(R.string.csv_title_details);
                writer.write(sTimeStamp + sTimeOnly + sBarcodeFormat + sBarcodeText + sFavoriteFlag + sBarcodeNote + sBarcodeDetail);
                writer.newLine();
                for (HistoryEntry historyEntry : historyList) {
                    Date date = new Date(historyEntry.timestamp);
                    // Every cell ends with a tab before its comma, which helps spreadsheet apps
                    // keep dates and numbers as text.
                    String timeStamp = simpleDateFormat1.format(date) + "\t" + ",";
                    String timeOnly = simpleDateFormat2.format(date) + "\t" + ",";
                    // A null `format` is written as "QR_CODE", so entries saved without a format
                    // still fill the column.
                    String barcodeFormat = historyEntry.format == null ? "QR_CODE" + "\t" + "," : historyEntry.format + "\t" + ",";
                    // 双引号按CSV规则转义
                    String barcodeText = "\"" + String.valueOf(historyEntry.text).replace("\"", "\"\"") + "\"\t" + ",";
                    // The favorite column is the digit 1 or 0.
                    String favoriteFlag = (historyEntry.isFavorite() ? 1 : 0) + "\t" + ",";
                    // A null remark leaves an empty, unquoted cell. A present remark is quoted and
                    // escaped the same way as the text.
                    String barcodeNote = (historyEntry.remark == null ? "" : "\"" + historyEntry.remark.replace("\"", "\"\"") + "\"") + "\t" + ",";

                    writer.write(timeStamp + timeOnly + barcodeFormat + barcodeText + favoriteFlag + barcodeNote);
                    writer.newLine();
                }
            } else {
                // TXT export writes only the raw text. Entries with null text are skipped, and
                // every entry but the last gets an extra "\n" before `newLine()`, so entries end
                // up separated by a blank line.
                for (int i = 0; i < historyList.length; i++) {
                    String data = historyList[i].text;
                    if (data != null) {
                        writer.write(data);
                        if (i != historyList.length - 1) {
                            writer.write("\n");
                        }
                        writer.newLine();
                    }
                }
            }
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is returned even if writing failed part way, so callers may share an empty or
        // partial file.
        return file;
    }

    /**
     * Converts the network's ISO country code to a country name in the device locale. An empty
     * code gives an empty name, which then falls back to the device locale's own country. The
     * result is null only when there is no TelephonyManager or the code is null.
     */
    public static String getNetworkCountry(Context context) {
        String networkCountryName = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String networkCountryIso = telephonyManager.getNetworkCountryIso();
            if (networkCountryIso != null) {
                networkCountryName = new Locale("", networkCountryIso).getDisplayCountry();
                if (TextUtils.isEmpty(networkCountryName)) {
                    networkCountryName = Locale.getDefault().getDisplayCountry();
                }
            }
        }
        return networkCountryName;
    }

    public static String getOtpSecondaryParam(String data) {
        if (data == null) {
            return "";
        }
        if (data.startsWith("otpauth://")) {
            // `replace` removes every occurrence of the scheme, not only the leading one.
            data = data.replace("otpauth://", "");
            if (data.startsWith("totp/")) {
                String[] parts = data.split("secret=");
                if (parts.length > 1) {
                    String[] arr = parts[1].split("&");
                    if (arr.length > 1) {
                        String[] split = arr[1].split("=");
                        if (split.length > 1) {
                            return split[1];
                        }
                    }
                }
            }
        }
        return "";
    }

    public static String getOtpSecret(String data) {
        if (data == null) {
            return "";
        }
        if (data.startsWith("otpauth://")) {
            data = data.replace("otpauth://", "");
            if (data.startsWith("totp/")) {
                String[] parts = data.split("secret=");
                if (parts.length > 1) {
                    String[] arr = parts[1].split("&");
                    if (arr.length > 0) {
                        return arr[0];
                    }
                }
            }
        }
        return "";
    }

    /**
     * Maps a language code to its display-name string. Null and every code not listed fall back to
     * English.
     */
    public static int getLanguageNameRes(String languageCode) {
        if (languageCode == null) {
            return R.string.language_en;
        }
        switch (languageCode) {
            case "de":
                return R.string.language_de;
            case "es":
                return R.string.language_es;
            case "ja":
                return R.string.language_ja;
            case "fr":
                return R.string.language_fr;
            case "ru":
                return R.string.language_ru;
            case "pt":
                return R.string.language_pt;
            case "en":
            default:
                return R.string.language_en;
        }
    }

    /**
     * Returns 0 until `showRateDialog` first stores a count.
     */
    public static int getRateUsShownCount() {
        return getDefaultPreferences().getInt("pref_rate_us_showed_count", 0);
    }

    /**
     * Returns "" when no language was ever saved, with no fallback to the device locale.
     */
    public static String getSavedLanguageCode(Context context) {
        return (String) Prefs.get(context.getApplicationContext(), "pref_language_code", "");
    }

    /**
     * Resolves the app language in order: the saved code if non-empty, then the device language if
     * it appears in `R.array.languages`, otherwise null. Callers must handle null.
     */
    public static String getLanguageCode(Context context) {
        String languageCode;
        languageCode = (String) Prefs.get(context.getApplicationContext(), "pref_language_code", "");
        if (!TextUtils.isEmpty(languageCode)) {
            return languageCode;
        }
        languageCode = Locale.getDefault().getLanguage();
        List<String> asList = Arrays.asList(context.getResources().getStringArray(R.array.languages));
        if (asList.contains(languageCode)) {
            return languageCode;
        } else {
            return null;
        }
    }

    /**
     * Below API 33 notifications need no runtime permission, so the result is true. From 33 on it
     * reflects the POST_NOTIFICATIONS grant.
     */
    public static Boolean canPostNotifications() {
        return Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(BarcodeApplication.instance.getApplicationContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The cast truncates toward zero. At density 2.625, 10 dp is 26.25 px, which becomes 26.
     */
    public static int dpToPx(Resources resources, int n) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                n, resources.getDisplayMetrics());
    }

    /**
     * Opens the system insert-or-edit contact screen prefilled from parsed contact fields. Nothing
     * is written to the contacts database here; the user confirms in the target app, and a missing
     * handler shows a dialog via `startIntentSafely`.
     */
    public static void addContact(Activity activity, String[] names, String[] nicknames, String phoneticName,
                                  String[] phones, String[] phoneTypes, String[] emails, String[] emailTypes,
                                  String note, String imHandle, String address,
                                  String addressType, String org, String title,
                                  String[] urls, String birthday, String[] geo) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);

        // Only the first name is used.
        putStringExtra(intent, ContactsContract.Intents.Insert.NAME, names != null ? names[0] : null);
        putStringExtra(intent, ContactsContract.Intents.Insert.PHONETIC_NAME, phoneticName);
        // 首先保存电话号码相关字段
        for (int x = 0, length = Math.min(phones != null ? phones.length : 0, 3); x < length; x++) {
            // 插入电话号码
            putStringExtra(intent, ContactFieldKeys.phones[x], phones[x]);
            if (phoneTypes != null && x < phoneTypes.length) {
                // 匹配类型
                int matchTypeValue = matchTypeValue(phoneTypes[x], phoneTypeNames, phoneTypeIds);
                if (matchTypeValue >= 0) {
                    intent.putExtra(ContactFieldKeys.phoneTypes[x], matchTypeValue);
                }
            }
        }

        // Emails follow the same rule: at most three, each with a type only when its label is
        // recognized.
        for (int x = 0, length = Math.min(emails != null ? emails.length : 0, 3); x < length; x++) {
            // 插入email
            putStringExtra(intent, ContactFieldKeys.emails[x], emails[x]);
            if (emailTypes != null && x < emailTypes.length) {
                // 匹配邮件类型
                int matchTypeValue = matchTypeValue(emailTypes[x], emailTypeNames, emailTypeIds);
                if (matchTypeValue >= 0) {
                    intent.putExtra(ContactFieldKeys.emailTypes[x], matchTypeValue);
                }
            }
        }

        // Website, birthday and nickname have no plain insert extras, so they go in as raw Data
        // rows under the DATA extra.
        ArrayList<ContentValues> data = new ArrayList<>();

        // Website
        if (urls != null) {
            // Only the first non-null, non-empty URL is added; the `break` drops the rest.
            for (String url : urls) {
                if (url != null && !url.isEmpty()) {
                    ContentValues row = new ContentValues(2);
                    row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                    row.put(ContactsContract.CommonDataKinds.Website.URL, url);
                    data.add(row);
                    break;
                }
            }
        }
        // Birthday
        if (birthday != null) {
            // A birthday is added whenever it is non-null, even as an empty string, and its text
            // is stored unchanged as the event start date.
            ContentValues row = new ContentValues(3);
            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
            row.put(ContactsContract.CommonDataKinds.Event.START_DATE, birthday);
            data.add(row);
        }
        // Nickname
        if (nicknames != null) {
            // As with URLs, only the first non-empty nickname is kept.
            for (String nickname : nicknames) {
                if (nickname != null && !nickname.isEmpty()) {
                    ContentValues row = new ContentValues(3);
                    row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);
                    row.put(ContactsContract.CommonDataKinds.Nickname.TYPE, ContactsContract.CommonDataKinds.Nickname.TYPE_DEFAULT);
                    row.put(ContactsContract.CommonDataKinds.Nickname.NAME, nickname);
                    data.add(row);
                    break;
                }
            }
        }
        // DATA is attached only when at least one row exists, so an empty list is never sent.
        if (!data.isEmpty()) {
            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
        }

        // Each part is prefixed with '\n' and the first character is cut off afterwards. Note "N"
        // with geo {"1","2"} gives "\nN\n1,2", then "N\n1,2". Geo must hold at least two elements.
        StringBuilder aggregatedNotes = new StringBuilder();
        if (note != null) {
            aggregatedNotes.append('\n').append(note);
        }
        if (geo != null) { // Treat this as extra notes
            aggregatedNotes.append('\n').append(geo[0]).append(',').append(geo[1]);
        }
        if (aggregatedNotes.length() > 0) {
            putStringExtra(intent, ContactsContract.Intents.Insert.NOTES,
                    aggregatedNotes.substring(1));
        }
        putStringExtra(intent, ContactsContract.Intents.Insert.IM_HANDLE, imHandle);
        putStringExtra(intent, ContactsContract.Intents.Insert.POSTAL, address);
        // The postal type is set only when the label matches "home" or "work" by prefix; otherwise
        // it is left to the contacts app.
        if (addressType != null) {
            int matchTypeValue = matchTypeValue(addressType, addressTypeNames, addressTypeIds);
            if (matchTypeValue >= 0) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, matchTypeValue);
            }
        }
        putStringExtra(intent, ContactsContract.Intents.Insert.COMPANY, org);
        putStringExtra(intent, ContactsContract.Intents.Insert.JOB_TITLE, title);
        startIntentSafely(activity, intent);
    }

    /**
     * Packs contact fields into a Bundle and has `QrEncoder` render it as a contact QR code. Only
     * the first name and at most three phones and emails are used, with the second and third under
     * the "secondary_" and "tertiary_" keys. Returns null when encoding throws WriterException.
     */
    public static Bitmap createContactQrCode(Activity activity, String[] names, String[] p, String[] e, String a, String org, String note){
        Bitmap mBitmap = null;
        Bundle bundle = new Bundle();
        if (names != null && names.length > 0) {
            bundle.putString(ContactsContract.Intents.Insert.NAME, names[0]);
        }
        if (p != null && p.length > 0) {
            // A length of three or more falls into the shared case, so entries past the third are
            // ignored.
            switch (p.length) {
                case 1:
                    bundle.putString(ContactsContract.Intents.Insert.PHONE, p[0]);
                    break;
                case 2:
                    bundle.putString(ContactsContract.Intents.Insert.PHONE, p[0]);
                    String secondP = p[1];
                    bundle.putString("secondary_phone", secondP);
                    break;
                case 3:
                default:
                    bundle.putString(ContactsContract.Intents.Insert.PHONE, p[0]);
                    String sp = p[1];
                    String tp = p[2];
                    bundle.putString("secondary_phone", sp);
                    bundle.putString("tertiary_phone", tp);
                    break;
            }
        }
        if (e != null && e.length > 0) {
            switch (e.length) {
                case 1:
                    bundle.putString(ContactsContract.Intents.Insert.EMAIL, e[0]);
                    break;
                case 2:
                    bundle.putString(ContactsContract.Intents.Insert.EMAIL, e[0]);
                    String secondE = e[1];
                    bundle.putString("secondary_email", secondE);
                    break;
                case 3:
                default:
                    bundle.putString(ContactsContract.Intents.Insert.EMAIL, e[0]);
                    String se = e[1];
                    String te = e[2];
                    bundle.putString("secondary_email", se);
                    bundle.putString("tertiary_email", te);
                    break;
            }
        }
        if (!TextUtils.isEmpty(a)) {
            bundle.putString(ContactsContract.Intents.Insert.POSTAL, a);
        }
        if (!TextUtils.isEmpty(org)) {
            bundle.putString(ContactsContract.Intents.Insert.COMPANY, org);
        }
        if (!TextUtils.isEmpty(note)) {
            bundle.putString("NOTE_KEY", note);
        }
        // This intent is never started. It only carries format, type and data to the `QrEncoder`
        // constructor.
        Intent intent = new Intent();
        intent.setAction("com.google.zxing.client.android.ENCODE");
        intent.putExtra("ENCODE_FORMAT", "QR_CODE");
        intent.putExtra("ENCODE_TYPE", "Contact");
        intent.putExtra("ENCODE_DATA", bundle);
        QrEncoder qrEncoder = null;
        try {
            qrEncoder = new QrEncoder(activity, intent, false);
            mBitmap = qrEncoder.encodeAsBitmap();
            // create_success is logged only for bitmaps made from CreateQRCodeActivity. An
            // WriterException returns null and logs nothing.
            if(mBitmap != null && activity instanceof CreateQRCodeActivity){
                Bundle b = new Bundle();
                b.putString("type", "QR_CODE");
                Analytics.logEventWithParams("create_success", b);
            }
        } catch (WriterException exception) {
            exception.printStackTrace();
            mBitmap = null;
        }
        return mBitmap;
    }

    /**
     * Joins the non-empty lines with "\n" and skips null or empty ones, so ("a", "", "b") gives
     * "a\nb" and no blank lines or trailing separator appear.
     */
    public static String joinLines(String... lines) {
        StringBuilder fullAddress = new StringBuilder();
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                if (!TextUtils.isEmpty(fullAddress.toString())) {
                    fullAddress.append("\n");
                }
                fullAddress.append(line);
            }
        }
        return fullAddress.toString();
    }

    /**
     * Applies a language to this Context's Resources through `updateConfiguration`. On API 24 and
     * up it also sets a one-entry locale list. With `changeLocale`, the language is saved as
     * Locale reports it, lower-cased, so "DE" is stored as "de" and later returned by
     * `getLanguageCode`.
     */
    public static void setAppLocale(Context context, String localeCode, boolean changeLocale) {
        Locale locale = new Locale(localeCode);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocale(locale);
            LocaleCompat.prepare();
            conf.setLocales(LocaleCompat.createLocaleList(new Locale[]{locale}));
            context.createConfigurationContext(conf);
        } else {
            conf.setLocale(locale);
        }
        resources.updateConfiguration(conf, dm);
        if (changeLocale) {
            Prefs.put(context, "pref_language_code", locale.getLanguage());
        }
    }

    /**
     * Puts the text on the clipboard using the plain-text `setText` call.
     */
    public static void copyToClipboard(Context context, String data) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(data);
    }

    /**
     * Renders `contents` in the barcode format whose 1-based position in ZXing's `BarcodeFormat`
     * enum is `formatId`. Width is asked as 500 px, and height as 500 or 300 depending on the
     * category from `BarcodeFormats`. Encoding errors and IllegalArgumentException return null.
     */
    public static Bitmap generateQrBitmap(int formatId, String contents) {
        try {
            EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            int category = BarcodeFormats.getCategory(formatId);
            //尺寸
            int desiredWidth = 500;
            int desiredHeight;
            //纠错等级
            switch (category) {
                case 0:
                    hints.put(EncodeHintType.ERROR_CORRECTION, 33);
                    desiredHeight = 500;
                    break;
                case 9:
                case 11:
                    desiredHeight = 500;
                    break;
                case 10:
                    hints.put(EncodeHintType.ERROR_CORRECTION, 2);
                    desiredHeight = 300;
                    break;
                default:
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                    desiredHeight = 300;
            }
            // The UTF-8 charset hint is added only if some character is above 0xFF, outside
            // ISO-8859-1. "café" keeps the writer's default because é is 0xE9, while any CJK
            // character switches it to UTF-8.
            String encoding = null;
            for (int i = 0; i < contents.length(); i++) {
                if (contents.charAt(i) > 0xFF) {
                    encoding = "UTF-8";
                    break;
                }
            }
            if (encoding != null) {
                hints.put(EncodeHintType.CHARACTER_SET, encoding);
            }
            // A margin of 0 asks the writer for no quiet zone, so the bitmap has no white border.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new MultiFormatWriter().encode(contents, BarcodeFormat.values()[formatId - 1], desiredWidth, desiredHeight, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels;
            // For format id 6, the matrix is scaled up so each cell becomes a `multiple` ×
            // `multiple` block fitting 500 px in both directions. A 25×25 matrix gives 500/25 = 20
            // and a 500×500 bitmap. If the matrix is wider or taller than 500, the multiple is 0,
            // `createBitmap` throws IllegalArgumentException and the method returns null.
            if (formatId == 6) {
                // 按整数倍放大每个模块
                int multiple = 500 / width;
                if (multiple > (500 / height)) {
                    multiple = 500 / height;
                }
                width *= multiple;
                height *= multiple;
                pixels = new int[width * height];
                for (int y = 0; y < bitMatrix.getHeight(); y++) {
                    // `offset` starts at the first bitmap row of this matrix row's block. It moves
                    // down one bitmap row (`width`) for each of the `multiple` copies, and every
                    // cell is written `multiple` times across.
                    int offset = y * width * multiple;
                    for (int column = 0; column < multiple; column++) {
                        for (int x = 0; x < bitMatrix.getWidth(); x++) {
                            int color = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                            for (int k = 0; k < multiple; k++) {
                                pixels[offset + x * multiple + k] = color;
                            }
                        }
                        offset += width;
                    }
                }
            } else {
                // Other formats are copied one pixel per matrix cell, opaque black for set cells
                // and opaque white otherwise.
                pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (IllegalArgumentException | WriterException e) {
            return null;
        }
    }

    /**
     * Same flow as `createContactQrCode` but with string data. The output format is always QR_CODE
     * whatever `encodeType` is, and `create_success` is logged only when called from
     * CreateQRCodeActivity.
     */
    public static Bitmap encodeBarcode(Activity activity, String encodeType, String data) {
        Bitmap mBitmap = null;
        Intent intent = new Intent();
        intent.setAction("com.google.zxing.client.android.ENCODE");
        intent.putExtra("ENCODE_FORMAT", "QR_CODE");
        intent.putExtra("ENCODE_TYPE", encodeType);
        intent.putExtra("ENCODE_DATA", data);
        QrEncoder qrEncoder = null;
        try {
            qrEncoder = new QrEncoder(activity, intent, false);
            mBitmap = qrEncoder.encodeAsBitmap();
            if(mBitmap != null && activity instanceof CreateQRCodeActivity){
                Bundle b = new Bundle();
                b.putString("type", "QR_CODE");
                Analytics.logEventWithParams("create_success", b);
            }
        } catch (WriterException exception) {
            exception.printStackTrace();
            mBitmap = null;
        }
        return mBitmap;
    }

    public static void dialPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        // The number is appended to "tel:" without encoding.
        startIntentSafely(activity, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Returns the id for the first name in array order that `rawValue` starts with, either as
     * written or in upper case. "WORK;PREF" matches "work" and returns the work id, while the
     * mixed-case "Work" matches neither form and gives -1. Null input also gives -1, which callers
     * treat as "set no type".
     */
    public static int matchTypeValue(String rawValue, String[] types, int[] values) {
        if (rawValue == null) {
            return -1;
        }
        for (int x = 0; x < types.length; x++) {
            String type = types[x];
            if (rawValue.startsWith(type) || rawValue.startsWith(type.toUpperCase(Locale.ENGLISH))) {
                return values[x];
            }
        }
        return -1;
    }

    public static void hideKeyboard(Context context, View view) {
        // A null context is ignored; `view` must still be non-null to supply the window token.
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static boolean isFacebookUrl(String data) {
        if (data == null) {
            return false;
        }
        // A prefix test only; the rest of the URL is not checked.
        return data.startsWith("https://www.facebook.com/") || data.startsWith("fb://profile/");
    }

    public static boolean isOtpUrl(String url) {
        String secret = getOtpSecret(url);
        return !TextUtils.isEmpty(secret);
    }

    public static boolean isInstagramUrl(String data) {
        if (data == null) {
            return false;
        }
        return data.startsWith("https://www.instagram.com/") || data.startsWith("instagram://user?username=");
    }

    public static boolean isStayServiceRunning(Context context) {
        ComponentName stayServiceName = new ComponentName(context, StayService.class);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service. On newer platform versions this list
        // holds only the caller's own services, which is all this check needs.
        List<ActivityManager.RunningServiceInfo> runningServiceInfoList = manager != null ? manager.getRunningServices(Integer.MAX_VALUE) : null;
        boolean isStayServiceLive = false;
        if (runningServiceInfoList != null) {
            for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfoList) {
                if (runningServiceInfo.service.equals(stayServiceName)) {
                    // The service must also run in this same process, so an instance in another
                    // process with the same component does not count.
                    if (runningServiceInfo.pid == android.os.Process.myPid()) {
                        isStayServiceLive = true;
                        break;
                    }
                }
            }
        }
        return isStayServiceLive;
    }

    public static boolean isYoutubeUrl(String data) {
        if (data == null) {
            return false;
        }
        // Matches the short-link and main-site prefixes only.
        return data.startsWith("https://youtu.be/") || data.startsWith("https://www.youtube.com/");
    }

    /**
     * Opens the result screen with the item's data. The row id is sent as a String, `title` goes
     * under "text", `text` under "content" and `remark` under "packageName". "RemarkInfo" is
     * always "" and "favoriteTime" is always the int 0.
     */
    public static void openResultScreen(final Context context, Uri uri, String type, long id, long date, String title, String text, boolean isScanResult, String format, String remark) {
        final Intent i = new Intent(context, CreatorResultActivity.class);
        i.putExtra("Bitmap", uri);
        i.putExtra("Type", type);
        i.putExtra("DBItemId", id + "");
        i.putExtra("Timestamp", date);
        i.putExtra("text", title);
        i.putExtra("content", text);
        i.putExtra("isFromScanResult", isScanResult);
        i.putExtra("RemarkInfo", "");
        i.putExtra("favoriteTime", 0);
        i.putExtra("format", format);
        i.putExtra("packageName", remark);
        context.startActivity(i);
    }

    /**
     * Starts the intent with the flag that clears the launched activity when its task is reset. If
     * no app can handle it, an OK-only alert with the app name and a failure message is shown
     * instead of crashing; other exceptions still propagate.
     */
    public static void startIntentSafely(Activity activity, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.toString();
            Objects.toString(intent.getExtras());
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ane) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.msg_intent_failed);
            builder.setPositiveButton(R.string.button_ok, null);
            builder.show();
        }
    }

    /**
     * Opens the store's subscription page for this app and `sku`. NEW_TASK is added only for
     * non-Activity contexts, which require it, and a missing handler is not caught.
     */
    public static void openSubscriptions(Context context, String sku) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Turns comma-separated hex code points into text. If the input contains "|", the part after
     * the first "|" is used unless it is empty, in which case the part before it is used: "41,42"
     * gives "AB", "41|42,43" gives "BC", and "41|" gives "A". The -1 limit keeps the trailing
     * empty piece so the empty check can happen. Empty or non-hex pieces throw
     * NumberFormatException to the caller.
     */
    public static String decodeCodePoints(String data) {
        String[] items = data.split("\\|", -1);
        if (items.length > 1) {
            if (TextUtils.isEmpty(items[1])) {
                data = items[0];
            } else {
                data = items[1];
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String point : data.split(",")) {
            stringBuilder.appendCodePoint(Integer.parseInt(point, 16));
        }
        return stringBuilder.toString();
    }

    /**
     * Leaves the key unset for null or empty values, so receivers see a missing extra rather than
     * an empty one.
     */
    public static void putStringExtra(Intent intent, String key, String value) {
        if (value != null && !value.isEmpty()) {
            intent.putExtra(key, value);
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG named by the current millis into "Codes" under the
     * app's external Pictures directory. Returns its FileProvider content URI, or null on any
     * exception.
     */
    public static Uri saveTempImage(Context context, Bitmap bitmap){
        File intentImageFolder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "Codes");
        if (!intentImageFolder.exists()){
            intentImageFolder.mkdir();
        }
        File fileName = new File(intentImageFolder, System.currentTimeMillis() + ".jpg");
        try {
            OutputStream os = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", fileName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Inserts a JPEG into the shared image collection. On API 29 and up the row goes under
     * Pictures/BarcodeScanner and is marked pending while the bytes are written, so other apps
     * don't see a half-written image; it is then cleared with a second update. DATE_ADDED and
     * DATE_MODIFIED are in seconds and DATE_TAKEN is in milliseconds, as MediaStore defines them.
     * Failures, including a null insert URI, are only logged.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String displayName) {
        String mimeType = "image/jpeg";
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        ContentValues valueMap = new ContentValues();
        valueMap.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        valueMap.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            valueMap.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "BarcodeScanner");
            valueMap.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        valueMap.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        valueMap.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        valueMap.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        Uri insertUri = resolver.insert(collection, valueMap);
        try {
            OutputStream outputStream = resolver.openOutputStream(insertUri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                valueMap.clear();
                valueMap.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(insertUri, valueMap, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the store listing for a fixed application id rather than `context.getPackageName()`. A
     * null context does nothing, and a missing handler is only logged.
     */
    public static void openPlayStoreListing(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "qrcode.reader.barcode.scanner"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The "mailto:" SENDTO data limits the choice to email apps. Address arrays are attached only
     * when non-empty, and the chooser is started with no catch.
     */
    public static void sendEmail(Activity activity, String[] to, String[] cc, String[] bcc,
                                 String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (to != null && to.length != 0) {
            intent.putExtra(Intent.EXTRA_EMAIL, to);
        }
        if (cc != null && cc.length != 0) {
            intent.putExtra(Intent.EXTRA_CC, cc);
        }
        if (bcc != null && bcc.length != 0) {
            intent.putExtra(Intent.EXTRA_BCC, bcc);
        }
        putStringExtra(intent, Intent.EXTRA_SUBJECT, subject);
        putStringExtra(intent, Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share_title)));
    }

    /**
     * Opens an SMS composer for the number with the body prefilled, and does not send anything. A
     * missing SMS app leads to the `startIntentSafely` dialog.
     */
    public static void sendSms(Activity activity, String phoneNumber, String body) {
        String uri = "smsto:" + phoneNumber;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
        putStringExtra(intent, "sms_body", body);
        intent.putExtra("compose_mode", true);
        startIntentSafely(activity, intent);
    }

    /**
     * Sizes an ad container to the anchored adaptive banner height for its width. When the view is
     * not laid out yet (width 0), the screen width is used. Pixels are turned into dp for the ad
     * API, so 1080 px at density 2.75 gives 392 dp. Only the height of existing layout params is
     * changed; new ones are built when there are none.
     */
    public static final void adjustAdHeight(Activity activity, ViewGroup viewGroup) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = viewGroup.getWidth();
        float density = outMetrics.density;
        float adWidthPixels = widthPixels;
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        int height = adSize.getHeightInPixels(activity);
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams((int) adWidthPixels, height);
        }
        ViewGroup.LayoutParams layoutParams1 = layoutParams;
        layoutParams1.height = height;
        viewGroup.setLayoutParams(layoutParams1);
    }

    /**
     * Readies the main screen's toolbar for a newly selected page: an expanded action view is
     * closed and the options menu is built again for the page now shown.
     */
    public static void prepareToolbar(AppCompatActivity activity, androidx.appcompat.widget.Toolbar toolbar) {
        toolbar.collapseActionView();
        activity.invalidateOptionsMenu();
    }

    /**
     * Puts the activity's MaterialToolbar in place as its action bar, with the title from the
     * string resource, the main title style, a white title and the primary background. The
     * language screen shows no navigation icon.
     */
    public static void setupToolbar(AppCompatActivity activity, int nameBefore){
        String name = activity.getString(nameBefore);
        final MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        if (name != null) {
            toolbar.setTitle(name);
        }
        if (activity instanceof LanguageActivity){
            toolbar.setNavigationIcon(null);
        }
        toolbar.setTitleTextAppearance(activity, R.style.MainToolbarTitle);
        toolbar.setTitleTextColor(activity.getResources().getColor(R.color.white));
        activity.setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(activity.getResources().getColor(R.color.color_primary));
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(activity, 0));
    }
}
