/*
 * Receives a date from the dialog opened by PickerClickListener and writes it into the calendar
 * fragment. Kind 0 updates the start calendar and start date view, and any other kind updates the
 * end ones. Hour and minute stay as they were.
 */
package app.creator;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    // 0 = start date, otherwise end date
    public final int kind;

    public final CalendarCreatorFragment owner; public final SimpleDateFormat format;

    public DateSetListener(CalendarCreatorFragment owner, SimpleDateFormat format, int kind) { this.kind = kind; this.owner = owner; this.format = format; }

    @Override public final void onDateSet(DatePicker dp, int year, int month, int day) {
        switch (kind) {
        case 0:
                Calendar calendar = owner.startCalendar;
                calendar.set(Calendar.YEAR, year);
                // DatePicker months run from 0, the same as Calendar.MONTH, so the value goes in
                // unchanged.
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                // The text uses the format passed in, which onCreateView sets to yyyy-MM-dd.
                owner.startDateView.setText(format.format(calendar.getTime()));
                break;
            default:
                calendar = owner.endCalendar;
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                owner.endDateView.setText(format.format(calendar.getTime()));
        }
    }
}
