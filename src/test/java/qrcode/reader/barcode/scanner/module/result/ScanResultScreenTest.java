/*
 * Checks the scan-result screen on a fixed 360 × 640 dp, xhdpi configuration. For a contact
 * result, action finds the Add entry in the action list, and the test clicks it and checks the
 * insert intent field by field. A separate test checks the verification-code helper against a
 * known value.
 */
package qrcode.reader.barcode.scanner.module.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import handlers.ResultHandler;
import qrcode.reader.barcode.scanner.R;

/**
 * The result screen: its actions, run from their click, and the verification code of an
 * authentication secret.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanResultScreenTest {

    /**
     * Measures and lays out the list itself, so the adapter binds rows before they are searched.
     * The 720 px width is 360 dp at xhdpi's factor of 2, with up to 2000 px of height. Returns the
     * first bound row whose label equals the wanted string, or null if none matches.
     */
    public static View action(ScanResultActivity activity, int label) {
        RecyclerView list = activity.findViewById(R.id.recycler_function);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 2000);
        String text = activity.getString(label);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.item_function);
            // contentEquals compares against any CharSequence, so a styled label still matches the
            // plain string.
            if (text.contentEquals(item.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void contactAddPassesTheContactInTheOrderAddContactTakes() {
        // The name, phone and email arrays and the note are what the Add action is expected to
        // copy into the insert intent. The other extras describe the scanned contact to the
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra("Type", "Contact")
                .putExtra("rawText", "MECARD:N:Lee,Ann;TEL:5551234;EMAIL:ann@example.com;;")
                .putExtra("DisplayContents", "Ann Lee\n5551234\nann@example.com")
                .putExtra("BarcodeFormat", "QR_CODE")
                .putExtra("isFromHistory", true)
                .putExtra("AddressBookNames", new String[]{"Ann Lee"})
                .putExtra("phoneNumbers", new String[]{"5551234"})
                .putExtra("Emails", new String[]{"ann@example.com"})
                .putExtra("AddressBookNote", "met at the fair");
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        // Runs tasks posted during setup before the action list is searched.
        shadowOf(Looper.getMainLooper()).idle();

        View add = action(activity, R.string.function_text_add);
        assertNotNull("no Add action", add);
        add.performClick();

        // The intent must carry one name, phone and email, each taken from its one-entry array,
        // plus the note extra as the notes field.
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertNotNull(insert);
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, insert.getAction());
        assertEquals("Ann Lee", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("5551234", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("ann@example.com", insert.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        assertEquals("met at the fair", insert.getStringExtra(ContactsContract.Intents.Insert.NOTES));
    }

    /**
     * The helper takes the base32 form of the secret and the time in milliseconds, 59000 for 59 s.
     * The expected code is the last six digits of the eight-digit value, 94287082.
     */
    @Test
    public void totpFollowsRfc6238() {
        // RFC 6238 test vector: secret "12345678901234567890", T = 59 s gives 94287082 (8 digits)
        assertEquals("287082", ResultHandler.totp("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", 59000L));
    }
}
