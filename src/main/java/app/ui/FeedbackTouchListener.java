/*
 * One touch listener that does two jobs, chosen by the int mode passed to the constructor. In mode
 * 0 the target is a FeedbackActivity: a touch on its issue field stops the parent from
 * intercepting touches, so a scrollable field can scroll itself, and the touch is never consumed.
 * Any other mode casts the target to an ad view and returns that view's click-detection result.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.amazon.aps.ads.util.adview.zxa07;

import qrcode.reader.barcode.scanner.module.settings.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackTouchListener implements View.OnTouchListener {

    public final int mode;

    public final KeyEvent.Callback target;

    public FeedbackTouchListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0: {
                // Lets the feedback text field scroll on its own while the parent would intercept the touch
                FeedbackActivity that = (FeedbackActivity) target;
                if (that.issueInput.getId() == view.getId()) {
                    EditText etFeedbackIssue = that.issueInput;
                    int scrollY = etFeedbackIssue.getScrollY();
                    // This is the visible text height: the view height minus the compound padding
                    // above and below the text.
                    int innerHeight = (etFeedbackIssue.getHeight() - etFeedbackIssue.getCompoundPaddingTop() - etFeedbackIssue.getCompoundPaddingBottom());
                    // This is how far the text can scroll. For example, a 600px layout in a 200px
                    // visible area gives 400. Zero means the text fits exactly. A negative value
                    // means the text is shorter than the field.
                    int maxScroll = etFeedbackIssue.getLayout().getHeight() - innerHeight;
                    if (maxScroll != 0) {
                        // With maxScroll 400 and scrollY 0, the check 0 < 399 holds. When
                        // maxScroll is negative and scrollY is 0, both tests fail and the parent
                        // keeps intercepting.
                        if ((scrollY > 0) || (scrollY < (maxScroll - 1))) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                                // On finger lift the parent may intercept touches again, so later
                                // gestures scroll the page.
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for example
                // cursor placement and its own scrolling.
                return false;
            }
            default: {
                // Any non-zero mode expects an ad view as target; another type throws
                // ClassCastException here.
                zxa07 adView = (zxa07) target;
                Intrinsics.checkNotNullParameter(adView, "this$0");
                return adView.detectAdClick(event);
            }
        }
    }
}
