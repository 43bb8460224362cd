/*
 * Creates a contact QR code from six text fields and can prefill them from a picked phone contact.
 * submit hands the fields to IntentHelper.createContactQrCode for the image and builds a MECARD
 * string separately for the history record. It stores that record through
 * HistoryStore.insertContact before saving the image. The menu item starts the prefill: on API 30
 * and above it requests READ_CONTACTS through an AppsObserver, and below that it launches a phone
 * picker with request code 1. onActivityResult then reads the name, company and number from the
 * returned row.
 */
package app.creator;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import analytics.Analytics;
import app.escape.ColonValueEscaper;
import app.history.HistoryStore;
import app.intent.IntentHelper;
import observer.AppsObserver;
import app.version.VersionUtils;

import java.util.HashMap;
import java.util.Map;

import qrcode.reader.barcode.scanner.R;

public class ContactCreatorFragment extends BaseCreatorFragment {

   public EditText fullNameEdit;
   public EditText organizationEdit;
   public EditText addressEdit;
   public EditText phoneEdit;
   public EditText emailEdit;
   public EditText notesEdit;

   @Override
   public final boolean submit(boolean validate) {
      if(super.submit(false)) {
         String name = this.fullNameEdit.getText().toString();
         String organization = this.organizationEdit.getText().toString();
         String address = this.addressEdit.getText().toString();
         String phone = this.phoneEdit.getText().toString();
         String email = this.emailEdit.getText().toString();
         String notes = this.notesEdit.getText().toString();
         // The code builder takes arrays, so each single value is wrapped in a one-element array.
         String[] names = new String[]{name};
         String[] phones = new String[]{phone};
         String[] emails = new String[]{email};
         Bitmap bitmap = IntentHelper.createContactQrCode(this.getActivity(), names, phones, emails, address, organization, notes);
         if(bitmap != null) {
            Analytics.logEvent("create_success_contact");
            // The content stored in history is assembled here, apart from the bitmap call. Fields
            // go in with reserved characters escaped, and the record ends with ";;".
            StringBuilder builder = new StringBuilder("MECARD:N:");
            builder.append(escapeMecard(name));
            builder.append(";ORG:");
            builder.append(escapeMecard(organization));
            builder.append(";ADR:").append(escapeMecard(address)).append(";TEL:").append(escapeMecard(phone));
            builder.append(";EMAIL:").append(escapeMecard(email)).append(";NOTE:").append(escapeMecard(notes));
            // With only the name Ann filled in, the result is
            // MECARD:N:Ann;ORG:;ADR:;TEL:;EMAIL:;NOTE:;; because empty fields keep their labels.
            String content = builder.append(";;").toString();
            Uri uri = IntentHelper.saveTempImage(this.getContext(), bitmap);
            String displayText = IntentHelper.joinLines(name, organization, address, phone, email, notes);
            long currentTimeMillis = System.currentTimeMillis();
            HistoryStore store = HistoryStore.getInstance();
            // The id returned by the history insert links the saved image to this record.
            long historyId = store.insertContact(currentTimeMillis, name, phone, email, address, organization, notes, uri, content, displayText, 0, (String)null);
            saveImage(uri, "Contact", historyId, currentTimeMillis, content, displayText, "QR_CODE", (String)null);
         }
      }

      // Returns true whether or not a code was produced.
      return true;
   }

   // Escapes backslash, colon and semicolon as the code's own MECARD fields are escaped.
   public static String escapeMecard(String value) {
      // Each character caught by the pattern's first group is written back with one backslash in
      // front of it.
      return ColonValueEscaper.ESCAPE_PATTERN.matcher(value).replaceAll("\\\\$1");
   }

   @Override
   public final Map getRequiredFieldMap() {
      // Only the full name is required.
      HashMap fieldMap = new HashMap(1);
      fieldMap.put(R.id.et_contact_full_name, R.id.iv_full_name_empty_indicator);
      return fieldMap;
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Acts only while attached to a context, on request code 1 from the picker, with RESULT_OK
      // (-1) and a non-null result intent.
      if(this.getContext() != null && data != null && 1 == requestCode && resultCode == -1) {
         // All fields are cleared first so values from a previous entry do not mix with the picked
         // contact, even when the row turns out empty.
         this.fullNameEdit.setText((CharSequence)null);
         this.organizationEdit.setText((CharSequence)null);
         this.addressEdit.setText((CharSequence)null);
         this.phoneEdit.setText((CharSequence)null);
         this.emailEdit.setText((CharSequence)null);
         this.notesEdit.setText((CharSequence)null);
         Cursor cursor = this.getContext().getContentResolver().query(data.getData(), (String[])null, (String)null, (String[])null, (String)null);
         // An empty cursor is closed, and the fields are left blank.
         if(!cursor.moveToFirst()) {
            cursor.close();
            return;
         }

         int nameIndex = cursor.getColumnIndex("display_name");
         String displayName = cursor.getString(nameIndex);
         this.fullNameEdit.setText(displayName);
         // For a row picked from phone data, data1 holds the phone number.
         int phoneIndex = cursor.getColumnIndex("data1");
         int companyIndex = 0;

         // Look up the "company" column, -1 if the cursor has none
         while(true) {
            if(companyIndex >= cursor.getColumnCount()) {
               companyIndex = -1;
               break;
            }

            if("company".equals(cursor.getColumnName(companyIndex))) {
               break;
            }

            ++companyIndex;
         }

         // The organization is filled only when the row has a company column.
         if(-1 != companyIndex) {
            String company = cursor.getString(companyIndex);
            this.organizationEdit.setText(company);
         }

         String phone = cursor.getString(phoneIndex);
         this.phoneEdit.setText(phone);
         cursor.close();
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_contact_creator, container, false);
      this.fullNameEdit = (EditText)view.findViewById(R.id.et_contact_full_name);
      this.organizationEdit = (EditText)view.findViewById(R.id.et_contact_organization);
      this.addressEdit = (EditText)view.findViewById(R.id.et_contact_address);
      this.phoneEdit = (EditText)view.findViewById(R.id.et_contact_phone);
      this.emailEdit = (EditText)view.findViewById(R.id.et_contact_email);
      this.notesEdit = (EditText)view.findViewById(R.id.et_contact_notes);
      return view;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      if(item.getItemId() == R.id.creator_menu_from_contact) {
         // On API 30 and above the permission request goes out, and the AppsObserver with code 10
         // receives its outcome. The picker below is launched directly only on older versions.
         if(Build.VERSION.SDK_INT >= 30) {
            VersionUtils.wrapFragment(this).buildPermissionRequest("android.permission.READ_CONTACTS").request(new AppsObserver(this, 10));
         } else if(this.getContext() != null) {
            Intent intent = new Intent("android.intent.action.PICK");
            // The phone_v2 type limits picking to phone rows, whose columns onActivityResult
            // reads.
            intent.setType("vnd.android.cursor.dir/phone_v2");

            try {
               // Request code 1 is the one onActivityResult checks.
               startActivityForResult(intent, 1);
            } catch (Exception e) {
               // no contact picker available
            }
         }

         // The item counts as handled even if no picker could be started.
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }
}
