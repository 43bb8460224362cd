/*
 * Robolectric tests of the Create tab and its creators. Most tests start CreateQRCodeActivity
 * directly with a type number, fill its fields and press finish. They then follow the started
 * intent into CreatorResultActivity and decode its image with ZXing to check the encoded text.
 * Others check the history_create table, the required-field marks and their popups, and the result
 * screen's share, save, favourite, export and delete. Every test starts from MainScreen.reset.
 */
package app.creator;

import static app.history.MainScreen.nextStarted;
import static app.history.MainScreen.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.history.MainScreen;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.create.CreateQRCodeActivity;
import qrcode.reader.barcode.scanner.module.result.CreatorResultActivity;

/** The Create tab: type list, creators with their checks, encoding, and the created-code screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateJobsTest {

    @org.junit.Before
    public void freshStart() throws Exception {
        MainScreen.reset();
    }

    /** A creator as the type list opens it: CreateQRCodeActivity with extra_qr_code_type. */
    private static CreateQRCodeActivity creator(int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateQRCodeActivity.class);
        intent.putExtra("extra_qr_code_type", type);
        CreateQRCodeActivity activity = Robolectric.buildActivity(CreateQRCodeActivity.class, intent).setup().get();
        // Idles the main looper so work posted during setup has run before the test fills fields.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent finish(CreateQRCodeActivity activity) {
        // Presses finish, lets 100 ms of main-looper time pass so posted work runs, and returns
        // the next started intent; null means the entry was refused.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.creator_menu_finish));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return nextStarted(activity);
    }

    private static String popupText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup has been shown yet.
        return popup == null ? null : ((TextView) popup.getContentView().findViewById(R.id.tv_warn)).getText().toString();
    }

    private static CreatorResultActivity resultScreen(Intent intent) {
        CreatorResultActivity screen = Robolectric.buildActivity(CreatorResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** What the created-code screen's image decodes to. */
    private static String decoded(CreatorResultActivity screen) throws Exception {
        // Reads the shown bitmap's ARGB pixels and decodes them with MultiFormatReader after
        // HybridBinarizer turns them black and white; decode throws when it finds no code, which
        // fails the test.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void emailPhoneAndSmsCodesCarryTheirSchemeOnce() throws Exception {
        CreateQRCodeActivity email = creator(4);
        ((EditText) email.findViewById(R.id.et_email_address)).setText("bob@example.com");
        // The empty subject and body parameters are still written into the mailto text.
        assertEquals("mailto:bob@example.com?subject=&body=", decoded(resultScreen(finish(email))));
        CreateQRCodeActivity phone = creator(3);
        ((EditText) phone.findViewById(R.id.et_phone_number)).setText("5550100");
        assertEquals("tel:5550100", decoded(resultScreen(finish(phone))));
        CreateQRCodeActivity sms = creator(5);
        ((EditText) sms.findViewById(R.id.et_sms_phone)).setText("5550001");
        ((EditText) sms.findViewById(R.id.et_sms_message)).setText("hello");
        assertEquals("sms:5550001?body=hello", decoded(resultScreen(finish(sms))));
    }

    private static ParsedResult parsed(String text) {
        // Parses text the way a scan result is parsed, with no raw bytes or result points.
        return ResultParser.parseResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    @Test
    public void separatorsTypedIntoAFieldStayInThatFieldWhenTheCodeIsRead() throws Exception {
        // Creator types used here are 4 email, 5 SMS, 6 Wi-Fi and 2 contact. Their values hold &,
        // ; and :, characters these formats use as separators, and each value must come back whole
        // after decoding.
        CreateQRCodeActivity email = creator(4);
        ((EditText) email.findViewById(R.id.et_email_address)).setText("bob@example.com");
        ((EditText) email.findViewById(R.id.et_email_subject)).setText("Tea & cake?");
        assertEquals("Tea & cake?", ((EmailAddressParsedResult) parsed(decoded(resultScreen(finish(email))))).getSubject());
        CreateQRCodeActivity sms = creator(5);
        ((EditText) sms.findViewById(R.id.et_sms_phone)).setText("5550001");
        ((EditText) sms.findViewById(R.id.et_sms_message)).setText("Fish & chips");
        assertEquals("Fish & chips", ((SMSParsedResult) parsed(decoded(resultScreen(finish(sms))))).getBody());
        CreateQRCodeActivity wifi = creator(6);
        ((EditText) wifi.findViewById(R.id.et_wifi_ssid)).setText("Cafe;Bar");
        ((EditText) wifi.findViewById(R.id.et_wifi_pwd)).setText("tea:time");
        WifiParsedResult network = (WifiParsedResult) parsed(decoded(resultScreen(finish(wifi))));
        assertEquals("Cafe;Bar", network.getSsid());
        assertEquals("tea:time", network.getPassword());
        CreateQRCodeActivity contact = creator(2);
        ((EditText) contact.findViewById(R.id.et_contact_full_name)).setText("Ann");
        ((EditText) contact.findViewById(R.id.et_contact_phone)).setText("123");
        ((EditText) contact.findViewById(R.id.et_contact_address)).setText("1 Main St; Apt 2");
        // The contact's text is read from history_create rather than from the image.
        assertNotNull(finish(contact));
        AddressBookParsedResult stored = (AddressBookParsedResult) parsed(value("select text from history_create where type = 'Contact'"));
        // The semicolon stays inside the first address instead of splitting it into two.
        assertEquals("1 Main St; Apt 2", stored.getAddresses()[0]);
    }

    @Test
    public void appsListsAnInstalledAppAndItsCodeIsItsStoreLink() throws Exception {
        // Registers a package with the shadow package manager so the apps creator has an installed
        // app to list.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.notes";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        installed.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        CreateQRCodeActivity apps = creator(23);
        AppsCreatorFragment page = (AppsCreatorFragment) apps.currentFragment;
        MainScreen.waitFor(() -> page.appAdapter.getItemCount() > 0);
        List<?> listed = page.appAdapter.getCurrentList();
        int row = 0;
        // Searches by package name, which each list item carries as its title.
        while (row < listed.size() && !"com.example.notes".equals(((ListItem) listed.get(row)).title)) {
            row++;
        }
        assertTrue("the installed app is not listed", row < listed.size());
        RecyclerView list = apps.findViewById(R.id.rv_app_list);
        MainScreen.layout(list);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tapping an app goes straight to the result screen, whose code is the app's Play Store
        // link.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notes", decoded(resultScreen(nextStarted(apps))));
    }

    @Test
    public void sharedTextResolvesToTheCreatedCodeScreenWhichEncodesAndStoresIt() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app).putExtra(Intent.EXTRA_TEXT, "shared words");
        // Resolving the share checks that the manifest routes plain-text sends within this package
        // to CreatorResultActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0);
        assertEquals(CreatorResultActivity.class.getName(), target.activityInfo.name);
        assertEquals("shared words", decoded(resultScreen(share.setClassName(app, target.activityInfo.name))));
        // Shared text is stored with type Text.
        assertEquals("Text", value("select type from history_create where text = ?", "shared words"));
    }

    @Test
    public void createTabTypeTapOpensCreatorAndUrlBecomesCreatedCode() throws Exception {
        CaptureActivity main = MainScreen.open(1);
        RecyclerView list = main.fragments.get(1).getView().findViewById(R.id.rv_create_qr_list);
        // The type list holds 27 entries.
        assertEquals(27, list.getAdapter().getItemCount());
        MainScreen.layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // clipboard, URL, text, ...
        Intent open = nextStarted(main);
        assertEquals(CreateQRCodeActivity.class.getName(), open.getComponent().getClassName());
        // The URL entry opens creator type 0.
        assertEquals(0, open.getIntExtra("extra_qr_code_type", -1));

        CreateQRCodeActivity activity = Robolectric.buildActivity(CreateQRCodeActivity.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.et_weblink_body)).setText("https://example.com");
        Intent result = finish(activity);
        assertEquals(CreatorResultActivity.class.getName(), result.getComponent().getClassName());
        // Finishing has already stored the text with type URL before the result screen is built.
        assertEquals("URL", value("select type from history_create where text = ?", "https://example.com"));
        CreatorResultActivity screen = resultScreen(result);
        assertEquals("https://example.com", ((TextView) screen.findViewById(R.id.tv_qrcode_info)).getText().toString());
    }

    @Test
    public void emptyRequiredFieldShowsRedMarkAndItsPopup() throws Exception {
        CreateQRCodeActivity activity = creator(3); // phone
        // An empty phone number is refused, so nothing is started.
        assertNull(finish(activity));
        View mark = activity.findViewById(R.id.iv_phone_number_empty_indicator);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        assertEquals(activity.getString(R.string.creator_required_field), popupText());
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText("123");
        // Typing into the field hides the mark again without pressing finish.
        assertEquals(View.GONE, mark.getVisibility());
    }

    @Test
    public void barcodeEntryItCannotEncodeIsInvalid() throws Exception {
        CreateQRCodeActivity activity = creator(12); // EAN-13, too short
        ((EditText) activity.findViewById(R.id.et_content)).setText("12345");
        // Five digits cannot be encoded as EAN-13, so the entry is refused with the invalid-entry
        // popup and nothing is stored.
        assertNull(finish(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_empty_indicator).getVisibility());
        assertEquals(activity.getString(R.string.creator_invalid_entry), popupText());
        assertNull(value("select id from history_create"));
    }

    @Test
    public void calendarStartAfterEndIsRefusedWithAlert() throws Exception {
        CreateQRCodeActivity activity = creator(8);
        ((EditText) activity.findViewById(R.id.et_calendar_event)).setText("Meeting");
        ((android.widget.CheckBox) activity.findViewById(R.id.checkbox_all_day)).setChecked(true);
        // Each pair is a date field and a day of January: start on the 2nd and end on the 1st, so
        // the start falls after the end.
        int[][] picks = {{R.id.tv_calendar_start_date, 2}, {R.id.tv_calendar_end_date, 1}};
        for (int[] pick : picks) {
            activity.findViewById(pick[0]).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Month 0 is January, since DatePicker months count from zero.
            picker.updateDate(2026, 0, pick[1]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Confirms the start pick was applied, shown in year-month-day form.
        assertEquals("2026-01-02", ((TextView) activity.findViewById(R.id.tv_calendar_start_date)).getText().toString());
        // The refusal comes as an alert dialog with its own message, not as the field popup.
        assertNull(finish(activity));
        assertEquals(activity.getString(R.string.creator_calendar_time_compare_failure_toast),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void contactIsEncodedAsMecardAndEan13AsProduct() throws Exception {
        CreateQRCodeActivity contact = creator(2);
        ((EditText) contact.findViewById(R.id.et_contact_full_name)).setText("Ann");
        ((EditText) contact.findViewById(R.id.et_contact_phone)).setText("123");
        assertNotNull(finish(contact));
        // The contact is stored as MECARD text beginning with the name.
        assertTrue(value("select text from history_create where type = 'Contact'").startsWith("MECARD:N:Ann;"));

        CreateQRCodeActivity ean = Robolectric.buildActivity(CreateQRCodeActivity.class,
                new Intent(contact, CreateQRCodeActivity.class).putExtra("extra_qr_code_type", 12)).setup().get();
        ((EditText) ean.findViewById(R.id.et_content)).setText("590123412345");
        assertNotNull(finish(ean));
        // Twelve digits are accepted for type 12 and stored as a Product with format EAN_13.
        assertEquals("EAN_13", value("select format from history_create where type = 'Product' and text = ?", "590123412345"));
    }

    @Test
    public void createdCodeScreenSharesSavesAndFavorites() throws Exception {
        // Type 1 is the plain-text creator.
        CreateQRCodeActivity activity = creator(1);
        ((EditText) activity.findViewById(R.id.edt_text_content)).setText("hello");
        CreatorResultActivity screen = resultScreen(finish(activity));
        screen.findViewById(R.id.tv_qrcode_share).performClick();
        Intent share = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The image is shared as a JPEG inside a chooser.
        assertEquals("image/jpeg", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        screen.findViewById(R.id.tv_qrcode_save).performClick();
        assertEquals(screen.getString(R.string.toast_save_success), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.ib_favorite).performClick();
        // Favouriting sets a positive favorite_time on the stored row.
        assertTrue(Long.parseLong(value("select favorite_time from history_create where text = 'hello'")) > 0);
    }

    @Test
    public void createdCodeMenuExportsAndDeletes() throws Exception {
        CreateQRCodeActivity activity = creator(1);
        ((EditText) activity.findViewById(R.id.edt_text_content)).setText("to delete");
        CreatorResultActivity screen = resultScreen(finish(activity));
        // The more item opens a popup whose buttons are clicked directly.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ibCsvExport).performClick();
        Intent export = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, export.getAction());

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ibDelete).performClick();
        // Delete removes the stored row and closes the screen.
        assertNull(value("select id from history_create where text = 'to delete'"));
        assertTrue(screen.isFinishing());
    }
}
