/*
 * Builds a geo URI QR code from a latitude, a longitude and an optional search query. submit runs
 * after the base check and encodes the URI with the Text type. On success it logs the event, saves
 * the image and records a history row whose id goes to saveImage. Latitude and longitude are the
 * required fields.
 */
package app.creator;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import analytics.Analytics;
import app.intent.IntentHelper;

import java.util.HashMap;
import java.util.Map;

import qrcode.reader.barcode.scanner.R;

public class GeoCreatorFragment extends BaseCreatorFragment {

   public EditText latitudeEdit;
   public EditText longitudeEdit;
   public EditText queryEdit;

   @Override
   public final boolean submit(boolean validate) {
      if(super.submit(false)) {
         String latitude = this.latitudeEdit.getText().toString();
         String longitude = this.longitudeEdit.getText().toString();
         String query = this.queryEdit.getText().toString();
         // Latitude and longitude go in as typed, so 48.85 and 2.35 give geo:48.85,2.35.
         String content = "geo:" + latitude + "," + longitude;
         // The query is appended, as typed, only when it is non-empty: the query cafe gives
         // geo:48.85,2.35?q=cafe.
         if(!TextUtils.isEmpty(query)) {
            content = content + "?q=" + query;
         }

         Bitmap bitmap = IntentHelper.encodeBarcode(this.getActivity(), "Text", content);
         if(bitmap != null) {
            Analytics.logEvent("create_success_geo");
            Uri uri = IntentHelper.saveTempImage(this.getActivity(), bitmap);
            // The display text combines the coordinate pair with the query.
            String displayText = IntentHelper.joinLines(latitude + "," + longitude, query);
            long currentTimeMillis = System.currentTimeMillis();
            long historyId = BaseCreatorFragment.insertHistoryItem("Geo", currentTimeMillis, uri, content, displayText, "QR_CODE");
            saveImage(uri, "Geo", historyId, currentTimeMillis, content, displayText, "QR_CODE", (String)null);
         }
      }

      // Returns true whether or not a code was produced.
      return true;
   }

   @Override
   public final Map getRequiredFieldMap() {
      HashMap fieldMap = new HashMap(2);
      fieldMap.put(R.id.et_geo_latitude, R.id.iv_latitude_empty_indicator);
      fieldMap.put(R.id.et_geo_longitude, R.id.iv_longitude_empty_indicator);
      return fieldMap;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_geo_creator, container, false);
      this.latitudeEdit = (EditText)view.findViewById(R.id.et_geo_latitude);
      this.longitudeEdit = (EditText)view.findViewById(R.id.et_geo_longitude);
      this.queryEdit = (EditText)view.findViewById(R.id.et_geo_query);
      return view;
   }
}
