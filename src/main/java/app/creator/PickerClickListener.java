/*
 * Opens the date or time dialog for one of the four calendar fields, starting from the value
 * already in the owner's shared calendar. The chosen value comes back through DateSetListener or
 * TimeSetListener, which write it into the same calendar and its text view.
 */
package app.creator;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class PickerClickListener implements View.OnClickListener { public final int kind;
    public final CalendarCreatorFragment owner; public final SimpleDateFormat format;
    public PickerClickListener(CalendarCreatorFragment owner, SimpleDateFormat format, int kind) { this.kind = kind; this.owner = owner; this.format = format; }

    // 0 = start date, 1 = start time, 2 = end date, otherwise end time
    @Override public final void onClick(View v) {
        switch (this.kind) {
            case 0:
            // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Date kinds 0 and 2 map to
            // DateSetListener kinds 0 (start) and 1 (end).
            Calendar calendar = this.owner.startCalendar; (new DatePickerDialog(this.owner.getActivity(), new DateSetListener(this.owner, this.format, 0), calendar.get(1), calendar.get(2), calendar.get(5))).show(); break;
            case 1:
            // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, and true selects a 24-hour clock.
            // TimeSetListener uses kind 1 for the start time.
            calendar = this.owner.startCalendar; (new TimePickerDialog(this.owner.getActivity(), new TimeSetListener(this.owner, this.format, 1), calendar.get(11), calendar.get(12), true)).show(); break;
            case 2:
            calendar = this.owner.endCalendar; (new DatePickerDialog(this.owner.getActivity(), new DateSetListener(this.owner, this.format, 1), calendar.get(1), calendar.get(2), calendar.get(5))).show(); break;
            default:
            // TimeSetListener kind 0 updates the end time.
            calendar = this.owner.endCalendar; (new TimePickerDialog(this.owner.getActivity(), new TimeSetListener(this.owner, this.format, 0), calendar.get(11), calendar.get(12), true)).show(); break;
        }
    }
}
