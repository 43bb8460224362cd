/*
 * Opens the feedback screen with is_from_scanner false, as the settings row does. The tests pick
 * categories, type the issue text and submit, then read the email intent from the chooser the
 * submit starts. open and submit hold that shared setup and the chooser check. The tests compare
 * the composed body and the submit button's alpha.
 */
package qrcode.reader.barcode.scanner.module.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import qrcode.reader.barcode.scanner.R;

/** Feedback categories and text sent as an email. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    @Test
    public void pickedCategoriesAndTextGoIntoTheEmail() {
        FeedbackActivity feedback = open();
        RecyclerView categories = feedback.findViewById(R.id.rv_question_category_list);
        // Positions 0, 2 and 4 are picked and 4 is clicked again. The body must then name only
        // question_category1 and question_category3, joined by '、'.
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        categories.findViewHolderForAdapterPosition(4).itemView.performClick();
        categories.findViewHolderForAdapterPosition(4).itemView.performClick(); // picked again: off
        ((EditText) feedback.findViewById(R.id.et_issue)).setText("Scanner misses codes");
        // A zero delta demands exact alpha: 1 here, against 0.5 on an untouched screen in the
        // other test.
        assertEquals(1f, feedback.findViewById(R.id.tv_submit).getAlpha(), 0f);

        Intent mail = submit(feedback);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(feedback.getResources().getStringArray(R.array.config_Email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(FeedbackActivity.buildAppInfo(feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is 'category: ' with the picked names and a newline, then 'detail: ' with the
        // text and a trailing newline.
        assertEquals("category: " + feedback.getString(R.string.question_category1) + "、" + feedback.getString(R.string.question_category3)
                + "\ndetail: Scanner misses codes\n", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void submitWithNothingPickedSendsEmptyDetail() {
        FeedbackActivity feedback = open();
        assertEquals(0.5f, feedback.findViewById(R.id.tv_submit).getAlpha(), 0f);
        // Submitting still goes through at 0.5 alpha. With nothing picked the category line is
        // left out and the detail text is empty.
        assertEquals("detail: \n", submit(feedback).getStringExtra(Intent.EXTRA_TEXT));
    }

    private static FeedbackActivity open() {
        // The idle runs work posted during setup, so the category list has bound view holders
        // before positions are clicked.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, new Intent().putExtra("is_from_scanner", false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return feedback;
    }

    private static Intent submit(FeedbackActivity feedback) {
        // The chooser's action is checked here, so the tests only deal with the wrapped email
        // intent.
        feedback.findViewById(R.id.tv_submit).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
