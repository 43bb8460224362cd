/*
 * One checked-change listener serves two creator screens, chosen by kind. Kind 0 treats its owner
 * as a CalendarCreatorFragment: it records the all-day flag, hides or restores the time views and
 * their indicators, and zeroes the hour and minute of both shared calendars. Any other kind treats
 * its owner as a WifiCreatorFragment and switches its password field between masked and plain
 * text.
 */
package app.creator;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.util.Calendar;

public final class AllDayCheckListener implements CompoundButton.OnCheckedChangeListener  {
    // 0 = calendar all-day box, otherwise wifi password visibility
    public final int kind; public final BaseCreatorFragment owner;
    public AllDayCheckListener(BaseCreatorFragment owner, int kind) { this.kind = kind; this.owner = owner; }
    @Override public final void onCheckedChanged(CompoundButton button, boolean allDay) {
        switch (this.kind) {
        case 0:
            // The cast throws ClassCastException if kind 0 is paired with an owner of another
            // fragment type.
            CalendarCreatorFragment fragment = (CalendarCreatorFragment) owner;
            fragment.allDay = allDay;
            // These views are set only once the fragment's onCreateView has run, so before that
            // only the flag changes.
            if (fragment.startTimeView != null && fragment.endTimeView != null) {
                if (allDay) {
                    fragment.startTimeView.setVisibility(View.INVISIBLE);
                    fragment.endTimeView.setVisibility(View.INVISIBLE);
                    if (fragment.startTimeIndicator != null && fragment.endTimeIndicator != null) {
                        fragment.startTimeIndicator.setVisibility(View.INVISIBLE);
                        fragment.endTimeIndicator.setVisibility(View.INVISIBLE);
                    }

                    // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. Both events
                    // then start at midnight, and the start/end comparison in submit depends only
                    // on the dates. Seconds and milliseconds are left as they were.
                    Calendar calendar = fragment.startCalendar;
                    calendar.set(11, 0);
                    calendar.set(12, 0);
                    calendar = fragment.endCalendar;
                    calendar.set(11, 0);
                    calendar.set(12, 0);
                } else {
                    fragment.startTimeView.setVisibility(View.VISIBLE);
                    // Clearing the texts leaves the time fields empty, and getRequiredFieldMap
                    // lists them again once allDay is false, so both times have to be picked anew.
                    fragment.startTimeView.setText((CharSequence) null);
                    fragment.endTimeView.setVisibility(View.VISIBLE);
                    fragment.endTimeView.setText((CharSequence) null);
                }

            }
            break;
        default:
            WifiCreatorFragment wifiFragment = (WifiCreatorFragment) owner;

            // A checked box masks the password, and an unchecked one shows it as plain text.
            wifiFragment.passwordInput.setTransformationMethod(allDay ? PasswordTransformationMethod.getInstance() :
                    HideReturnsTransformationMethod.getInstance());
            EditText passwordInput = wifiFragment.passwordInput;
            // Places the cursor after the last character of the input once the transformation has
            // changed.
            passwordInput.setSelection(passwordInput.getText().length());
        }

    }
}
