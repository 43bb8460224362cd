/*
 * Fires a long-press action after a set hold time by posting itself to the handler on touch down
 * and removing that post on release or cancel.
 */
package app.intent;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs an action once a view has been held down for a given time. fired[0] records whether the
 * action ran during the current press.
 */
public final class LongPressTouchListener implements View.OnTouchListener, Runnable {
    public final Handler handler;
    public final boolean[] fired;
    public final View view;
    public final long delayMillis;
    public final View.OnLongClickListener action;

    public LongPressTouchListener(Handler handler, boolean[] fired, View view, long delayMillis, View.OnLongClickListener action) {
        this.handler = handler;
        this.fired = fired;
        this.view = view;
        this.delayMillis = delayMillis;
        this.action = action;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            // Each press starts unfired. With 500 ms, for example, a release at 300 ms removes the
            // post and fired stays false, while a hold past 500 ms runs the action first.
            case MotionEvent.ACTION_DOWN:
                fired[0] = false;
                handler.postDelayed(this, delayMillis);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(this);
                // The release counts as consumed only when the action already ran.
                return fired[0];
            default:
                // Other actions, such as moves, are consumed.
                return true;
        }
    }

    @Override
    public void run() {
        fired[0] = true;
        action.onLongClick(view);
    }
}
