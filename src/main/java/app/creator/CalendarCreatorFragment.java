/*
 * Builds a calendar event QR code from a title, location, description and a start and end moment.
 * The two Calendar fields are shared state: PickerClickListener opens date and time dialogs, and
 * their DateSetListener and TimeSetListener write into these calendars and the matching text
 * views. AllDayCheckListener sets allDay, which changes how dates are formatted and which fields
 * are required. submit reads the views bound in onCreateView, so onCreateView must have run first.
 * It refuses a start later than the end, then writes a VEVENT text, encodes it, and records it in
 * history with the saved image.
 */
package app.creator;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.ads.MultiTaskHandler;
import analytics.Analytics;
import app.dialog.DialogClickListener;
import app.escape.ParameterizedValueEscaper;
import app.intent.IntentHelper;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.customviews.VisibilityObservableImageView;

public class CalendarCreatorFragment extends BaseCreatorFragment {

   /**
    * Both calendars begin at the moment the fragment is created. The pickers change only date,
    * hour and minute, so the seconds and milliseconds from creation remain.
    */
   public final Calendar startCalendar = Calendar.getInstance();
   public final Calendar endCalendar = Calendar.getInstance();
   public TextView startDateView;
   public TextView startTimeView;
   public TextView endDateView;
   public TextView endTimeView;
   public EditText eventTitleEdit;
   public EditText locationEdit;
   public EditText descriptionEdit;
   public ImageView startTimeIndicator;
   public ImageView endTimeIndicator;
   /**
    * Read by formateDate and getRequiredFieldMap, and set only through AllDayCheckListener.
    */
   public boolean allDay;

   // UTC date-time for timed events, plain local date for all-day events
   public final String formateDate( Calendar calendar) {
      // The quoted literal forces the seconds to 00, and the UTC zone converts the local time, so
      // a timed event at 14:30 UTC yields a value ending in T143000Z.
      SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd\'T\'HHmm\'00Z\'", Locale.getDefault());
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      Locale locale;
      // For all-day events the UTC format is replaced by a date-only one in the default zone, so
      // the local calendar date is printed without a time or Z.
      if(this.allDay) {
         locale = Locale.getDefault();
         format = new SimpleDateFormat("yyyyMMdd", locale);
      }

      return format.format(calendar.getTime());
   }

   // Escapes backslash, semicolon, comma and line breaks for an event text value
   private static String escapeText(String text) {
      // The CRLF alternative is tried first, so a Windows line break becomes one backslash-n pair
      // rather than two. Each pattern match is written back with a single backslash in front.
      return ParameterizedValueEscaper.ESCAPE_PATTERN.matcher(text).replaceAll("\\\\$1").replaceAll("\r\n|\r|\n", "\\\\n");
   }

   @Override
   public final boolean submit( boolean validate) {
      // Proceeds only when the base check passes; the validate argument is not used, and false is
      // always passed up.
      if(super.submit(false)) {
         Calendar start = this.startCalendar;
         Calendar end = this.endCalendar;
         // compareTo orders by the full instant, so equal start and end pass. Only a start
         // strictly later than the end is refused, and then no code is built.
         if(start.compareTo(end) > 0) {
            FragmentActivity activity = this.getActivity();
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
            AlertDialog dialog = alertBuilder.create();
            alertBuilder.setMessage(R.string.creator_calendar_time_compare_failure_toast);
            alertBuilder.setPositiveButton(R.string.button_ok, new DialogClickListener(dialog, 1));
            alertBuilder.show();
         } else {
            String title = this.eventTitleEdit.getText().toString();
            String location = this.locationEdit.getText().toString();
            String description = this.descriptionEdit.getText().toString();
            StringBuilder builder = new StringBuilder();
            String startText = this.formateDate(start);
            String endText = this.formateDate(end);
            // Lines are joined with \n, and the field texts are appended escaped.
            builder.append("BEGIN:VEVENT\nSUMMARY:").append(escapeText(title)).append("\nDTSTART:").append(startText).append("\nDTEND:").append(endText);
            builder.append("\nLOCATION:").append(escapeText(location)).append("\nDESCRIPTION:").append(escapeText(description));
            builder.append("\nEND:VEVENT");
            String content = builder.toString();
            // The VEVENT text is encoded with the Text type, and a null bitmap ends submit with
            // nothing logged or saved.
            Bitmap bitmap = IntentHelper.encodeBarcode(this.getActivity(), "Text", content);
            if(bitmap != null) {
               Analytics.logEvent("create_success_calendar");
               Uri uri = IntentHelper.saveTempImage(this.getActivity(), bitmap);
               String pattern;
               if(this.allDay) {
                  pattern = "yyyy-MM-dd";
               } else {
                  pattern = "yyyy-MM-dd HH:mm";
               }

               // The display text shows the times in the default zone, unlike the UTC values in
               // the content of a timed event.
               String displayText = IntentHelper.joinLines(title, (new SimpleDateFormat(pattern, Locale.getDefault())).format(start.getTime()), (new SimpleDateFormat(pattern, Locale.getDefault())).format(end.getTime()), location, description);
               long currentTimeMillis = System.currentTimeMillis();
               // The history row is inserted first so its id can go to saveImage along with the
               // same timestamp, content and display text.
               saveImage(uri, "Calendar", BaseCreatorFragment.insertHistoryItem("Calendar", currentTimeMillis, uri, content, displayText, "QR_CODE"), currentTimeMillis, content, displayText, "QR_CODE", (String)null);
            }
         }
      }

      // Returns true on every path, including the refused order and a failed encoding.
      return true;
   }

   @Override
   public final Map getRequiredFieldMap() {
      HashMap fieldMap = new HashMap();
      fieldMap.put(R.id.tv_calendar_start_date, R.id.iv_start_date_empty_indicator);
      fieldMap.put(R.id.tv_calendar_end_date, R.id.iv_end_date_empty_indicator);
      fieldMap.put(R.id.et_calendar_event, R.id.iv_calendar_event_empty_indicator);
      if(!this.allDay) {
         fieldMap.put(R.id.tv_calendar_start_time, R.id.iv_start_time_empty_indicator);
         fieldMap.put(R.id.tv_calendar_end_time, R.id.iv_end_time_empty_indicator);
      }

      return fieldMap;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_calender_creator, container, false);
      this.eventTitleEdit = (EditText)view.findViewById(R.id.et_calendar_event);
      this.startDateView = (TextView)view.findViewById(R.id.tv_calendar_start_date);
      this.startTimeView = (TextView)view.findViewById(R.id.tv_calendar_start_time);
      this.endDateView = (TextView)view.findViewById(R.id.tv_calendar_end_date);
      this.endTimeView = (TextView)view.findViewById(R.id.tv_calendar_end_time);
      CheckBox allDayBox = (CheckBox)view.findViewById(R.id.checkbox_all_day);
      this.locationEdit = (EditText)view.findViewById(R.id.et_calendar_location);
      this.descriptionEdit = (EditText)view.findViewById(R.id.et_calendar_description);
      this.startTimeIndicator = (ImageView)view.findViewById(R.id.iv_start_time_empty_indicator);
      this.endTimeIndicator = (ImageView)view.findViewById(R.id.iv_end_time_empty_indicator);
      // Links each empty-field indicator icon to the view it marks
      HashMap indicatorMap = new HashMap(5);
      // Here the keys are indicator ids and the values are view objects, the reverse direction of
      // getRequiredFieldMap.
      int indicatorId = R.id.iv_start_date_empty_indicator;
      indicatorMap.put(indicatorId, this.startDateView);
      indicatorId = R.id.iv_start_time_empty_indicator;
      indicatorMap.put(indicatorId, this.startTimeView);
      indicatorId = R.id.iv_end_date_empty_indicator;
      indicatorMap.put(indicatorId, this.endDateView);
      indicatorId = R.id.iv_end_time_empty_indicator;
      indicatorMap.put(indicatorId, this.endTimeView);
      Iterator iterator = indicatorMap.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         // The layout must use VisibilityObservableImageView for each indicator, or this cast
         // fails.
         VisibilityObservableImageView indicator = (VisibilityObservableImageView)view.findViewById((Integer)entry.getKey());
         // Each indicator gets its own handler holding this fragment and its map entry, so a
         // visibility change can be tied to the view it marks.
         MultiTaskHandler handler = new MultiTaskHandler(20, this, entry);
         indicator.setVisibilityChangeListener(handler);
      }

      Locale locale = Locale.getDefault();
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
      locale = Locale.getDefault();
      SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
      // Kinds 0 to 3 select start date, start time, end date and end time in PickerClickListener.
      // Start and end share one date format and one time format.
      PickerClickListener dateListener = new PickerClickListener(this, dateFormat, 0);
      this.startDateView.setOnClickListener(dateListener);
      PickerClickListener timeListener = new PickerClickListener(this, timeFormat, 1);
      this.startTimeView.setOnClickListener(timeListener);
      dateListener = new PickerClickListener(this, dateFormat, 2);
      this.endDateView.setOnClickListener(dateListener);
      timeListener = new PickerClickListener(this, timeFormat, 3);
      this.endTimeView.setOnClickListener(timeListener);
      // Kind 0 selects the calendar branch of AllDayCheckListener.
      AllDayCheckListener checkListener = new AllDayCheckListener(this, 0);
      allDayBox.setOnCheckedChangeListener(checkListener);
      return view;
   }
}
