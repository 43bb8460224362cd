/*
 * Builds a mailto QR code from an address, subject and body. submit runs only after the base check
 * passes and encodes the link. On success it logs the event, saves the image, inserts a history
 * row and passes that row's id to saveImage. getRequiredFieldMap makes the address the only
 * required field, and onCreateView binds the three inputs that submit reads.
 */
package app.creator;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import analytics.Analytics;
import app.intent.IntentHelper;

import java.util.HashMap;
import java.util.Map;

import qrcode.reader.barcode.scanner.R;

public class EmailCreatorFragment extends BaseCreatorFragment {

   public EditText emailEdit;
   public EditText subjectEdit;
   public EditText bodyEdit;

   @Override
   public final boolean submit(boolean validate) {
      if(super.submit(false)) {
         String address = this.emailEdit.getText().toString();
         String subject = this.subjectEdit.getText().toString();
         String body = this.bodyEdit.getText().toString();
         StringBuilder builder = new StringBuilder();
         // Both parameters are always present, even when empty, and the text is percent-encoded.
         // An address of x@y with empty fields gives mailto:x@y?subject=&body=.
         builder.append("mailto:").append(address).append("?subject=").append(Uri.encode(subject)).append("&body=").append(Uri.encode(body));
         String content = builder.toString();
         // A null bitmap ends submit without logging or saving anything.
         Bitmap bitmap = IntentHelper.encodeBarcode(this.getActivity(), "Email", content);
         if(bitmap != null) {
            Analytics.logEvent("create_success_email");
            Uri uri = IntentHelper.saveTempImage(this.getActivity(), bitmap);
            // The display text uses the raw values, not the percent-encoded ones in the content.
            String displayText = IntentHelper.joinLines(address, subject, body);
            long currentTimeMillis = System.currentTimeMillis();
            long historyId = BaseCreatorFragment.insertHistoryItem("Email", currentTimeMillis, uri, content, displayText, "QR_CODE");
            saveImage(uri, "Email", historyId, currentTimeMillis, content, displayText, "QR_CODE", (String)null);
         }
      }

      // Returns true whether or not a code was produced.
      return true;
   }

   @Override
   public final Map getRequiredFieldMap() {
      HashMap fieldMap = new HashMap(1);
      fieldMap.put(R.id.et_email_address, R.id.iv_email_address_empty_indicator);
      return fieldMap;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_email_address_creator, container, false);
      this.emailEdit = (EditText)view.findViewById(R.id.et_email_address);
      this.subjectEdit = (EditText)view.findViewById(R.id.et_email_subject);
      this.bodyEdit = (EditText)view.findViewById(R.id.et_email_body);
      return view;
   }
}
