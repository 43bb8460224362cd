/*
 * Receives a time from the dialog opened by PickerClickListener and writes the hour and minute
 * into the calendar fragment, leaving the date alone. Unlike DateSetListener, kind 0 means the end
 * time here, so PickerClickListener passes 1 for the start time.
 */
package app.creator;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    // 0 = end time, otherwise start time
    public final int kind; public final CalendarCreatorFragment owner; public final SimpleDateFormat format;
    public TimeSetListener(CalendarCreatorFragment owner, SimpleDateFormat format, int kind) {  this.kind = kind; this.owner = owner; this.format = format; }
    @Override public final void onTimeSet(TimePicker tp, int hour, int min) {
    switch (this.kind) {
        case 0:
        Calendar calendar = this.owner.endCalendar;
        calendar.set(11, hour);
        calendar.set(12, min);
        // The format passed in is HH:mm, so 9:05 shows as 09:05.
        this.owner.endTimeView.setText(this.format.format(calendar.getTime()));
        break;
        default:
        calendar = this.owner.startCalendar;
        calendar.set(11, hour);
        calendar.set(12, min);
        this.owner.startTimeView.setText(this.format.format(calendar.getTime()));
    } }
}
