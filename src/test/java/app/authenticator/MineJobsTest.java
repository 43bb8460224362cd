/*
 * Robolectric tests of the Mine tab, driven through the real CaptureActivity. The authenticator
 * tests put an otpauth row into history, either by a direct insert plus the change broadcast or by
 * a simulated scan. They wait for the list to show the row, then check the shown code against
 * ResultHandler.totp, copying, deleting, the result screen and the remark dialog. The card test
 * walks the create-card form, then the edit and share buttons. Every test starts from
 * MainScreen.reset.
 */
package app.authenticator;

import static app.history.MainScreen.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.history.HistoryDbHelper;
import app.history.HistoryStore;
import app.history.MainScreen;
import app.scan.page.ScanJobsTest;
import handlers.ResultHandler;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.mine.CreateCardActivity;
import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;

/** The Mine tab: authenticator codes with their countdown, copy and delete; my business card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest {
    /**
     * Base32 secret used both in the stored row and in the code check; OTP_URL carries it as its
     * secret parameter.
     */
    private static final String SECRET = "JBFHX9CSUMMI2IFV";
    private static final String OTP_URL = "otpauth://totp/Example:ann@example.com?secret=" + SECRET + "&issuer=Example";

    @Before
    public void freshStart() throws Exception {
        MainScreen.reset();
    }

    /**
     * Returns the first child fragment of the given type inside the Mine tab, which is fragment 3
     * of the main screen, and fails the test when none is attached.
     */
    private static <T extends Fragment> T page(CaptureActivity main, Class<T> type) {
        for (Fragment f : main.fragments.get(3).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void authenticatorRowShowsCodeAndCountdownAndCopiesAndDeletes() throws Exception {
        CaptureActivity main = MainScreen.open(3);
        // A row's countdown restarts itself when it runs out, and Robolectric's frames advance the
        // clock, so frames come only as the clock is moved on: an idle would otherwise never end.
        ShadowChoreographer.setPaused(true);
        AuthenticatorListFragment list = page(main, AuthenticatorListFragment.class);
        // a scanned otpauth code, stored and announced as the scan does
        ContentValues row = new ContentValues();
        String url = OTP_URL;
        row.put("text", url);
        row.put("display", url);
        row.put("format", "QR_CODE");
        row.put("type", "Authentication");
        row.put("timestamp", 1L);
        // Flag 1 is what the later queries select this row by.
        row.put("is_new_authentication", 1);
        ((HistoryDbHelper) HistoryStore.getInstance().dbHelper).getWritableDatabase().insert("history", null, row);
        // Sends the change broadcast that makes the list's ChangeReceiver queue a reload.
        HistoryStore.notifyAuthenticationHistoryChanged();

        // Taken before the code is read, so assertCurrentCode can accept the step at either end of
        // the read.
        long before = System.currentTimeMillis();
        MainScreen.waitFor(() -> list.adapter.getItemCount() == 1);
        RecyclerView rv = list.getView().findViewById(R.id.rvHistories);
        // Lays out the RecyclerView so findViewHolderForAdapterPosition has holders to return.
        MainScreen.layout(rv);
        AuthenticatorViewHolder holder = (AuthenticatorViewHolder) rv.findViewHolderForAdapterPosition(0);
        String code = holder.verificationCodeText.getText().toString();
        assertCurrentCode(code, before);
        assertTrue(holder.countDownView.animator.isRunning());

        // Copy puts the shown code into the first clip item.
        holder.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        holder.moreButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ibDelete).performClick();
        // Delete removes the row from the database at once, but the adapter empties only after the
        // reload, hence the wait.
        assertNull(value("select id from history where is_new_authentication = 1"));
        MainScreen.waitFor(() -> list.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
    }

    /**
     * Main screen opened by scannedRow, kept for tests that read the next activity it starts.
     */
    private CaptureActivity main;

    /** The Mine tab after a scan of the otpauth code, with the authenticator list laid out. */
    private RecyclerView scannedRow() throws Exception {
        main = MainScreen.open(3);
        ShadowChoreographer.setPaused(true); // as above: the rows' countdowns
        // The row is stored by the scan path here, not inserted by the test.
        ScanJobsTest.scanPicture(OTP_URL);
        AuthenticatorListFragment list = page(main, AuthenticatorListFragment.class);
        MainScreen.waitFor(() -> list.adapter.getItemCount() == 1);
        RecyclerView rv = list.getView().findViewById(R.id.rvHistories);
        MainScreen.layout(rv);
        return rv;
    }

    @Test
    public void scannedCodeRowOpensTheResultScreenWithItsCurrentCode() throws Exception {
        scannedRow().findViewHolderForAdapterPosition(0).itemView.performClick();
        long before = System.currentTimeMillis();
        // The row tap's started intent is built into a real ScanResultActivity so its shown code
        // can be checked.
        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, MainScreen.nextStarted(main)).setup().get();
        assertCurrentCode(screen.verificationCodeView.getText().toString(), before);
    }

    /**
     * The code is the secret's code at a moment between before and now: the code of either end's
     * 30 s step, read off the wall clock at both ends, so that a clock set on meanwhile is no fault.
     */
    private static void assertCurrentCode(String code, long before) {
        // Two steps cover a run that crosses a step boundary: with before at 29.9 s and after at
        // 30.1 s, either code passes.
        long after = System.currentTimeMillis();
        assertTrue(code + " shown between " + before + " and " + after,
                code.equals(ResultHandler.totp(SECRET, before)) || code.equals(ResultHandler.totp(SECRET, after)));
    }

    @Test
    public void noteSetFromTheRowMenuShowsOnTheRow() throws Exception {
        RecyclerView rv = scannedRow();
        ((AuthenticatorViewHolder) rv.findViewHolderForAdapterPosition(0)).moreButton.performClick();
        // Opens the remark dialog from the row's popup menu.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ibRemark).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_alert_content)).setText("work account");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the paused frames hold the click's message
        assertEquals("work account", value("select remark from history where is_new_authentication = 1"));
        // The row's text changes only after a reload, so each poll lays the list out again before
        // reading the holder.
        MainScreen.waitFor(() -> {
            MainScreen.layout(rv);
            return "work account".contentEquals(((AuthenticatorViewHolder) rv.findViewHolderForAdapterPosition(0)).remarkText.getText());
        });
        assertEquals("work account", ((AuthenticatorViewHolder) rv.findViewHolderForAdapterPosition(0)).remarkText.getText().toString());
    }

    @Test
    public void otpCodeFollowsRfc6238AndAnUnreadableSecretGivesNone() {
        // RFC 6238 test secret "12345678901234567890" at 59 s: 94287082, last six digits
        assertEquals("287082", ResultHandler.totp("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", 59000L));
        // Text that is not base32 yields an empty string rather than an exception.
        assertEquals("", ResultHandler.totp("not base32!", 59000L));
    }

    @Test
    public void myCardIsMadeInCreateCardWithNameRequiredAndReplacedOnEdit() throws Exception {
        CaptureActivity main = MainScreen.open(3);
        // Switches the Mine tab's inner tabs to index 1, where MyCardFragment lives.
        MainScreen.innerTab(main.fragments.get(3).getView(), R.id.indicator_tab, 1);
        MyCardFragment card = page(main, MyCardFragment.class);
        card.makeCardButton.performClick();
        // The form is started for a result, so its result can be fed back to the main screen
        // below.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CreateCardActivity.class.getName(), open.getComponent().getClassName());

        CreateCardActivity form = Robolectric.buildActivity(CreateCardActivity.class, open).setup().get();
        // Finishing with an empty name shows the red name mark instead of saving.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.creator_menu_finish));
        assertEquals(View.VISIBLE, form.nameEmptyIndicator.getVisibility());
        form.nameEmptyIndicator.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(form.getString(R.string.creator_required_field), ((TextView) popup.getContentView().findViewById(R.id.tv_warn)).getText().toString());
        form.nameInput.setText("Ann");
        ((EditText) form.findViewById(R.id.et_phone_number)).setText("123");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.creator_menu_finish));
        assertTrue(form.isFinishing());
        // Hands the form's result back to the main screen, which stores the card and shows its
        // name.
        shadowOf(main).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("Ann", value("select contact_name from history_create where is_my_card = 1"));
        assertEquals("Ann", card.nameView.getText().toString());
        assertEquals(View.VISIBLE, card.buttonGroup.getVisibility());

        card.getView().findViewById(R.id.tv_qrcode_edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("Ann", edit.getStringExtra("contact_name"));
        // Result code 111 with a changed name must replace the card: afterwards one is_my_card row
        // remains, now named Bob.
        shadowOf(main).receiveResult(edit, 111, new Intent(edit).putExtra("contact_name", "Bob"));
        assertEquals("1", value("select count(*) from history_create where is_my_card = 1"));
        assertEquals("Bob", value("select contact_name from history_create where is_my_card = 1"));

        card.getView().findViewById(R.id.tv_qrcode_share).performClick();
        // Share opens a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }
}
