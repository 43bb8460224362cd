/*
 * Edits a business card made of six text fields, prefilled from the "contact_*" extras. The
 * from-contact menu item imports a name and phone number from a picked contact. On Android R and
 * newer this goes through a READ_CONTACTS permission request; older versions launch a phone picker
 * with request code 1, and onActivityResult reads the picked row. The finish item requires a
 * non-blank name and returns all six fields with result code 111.
 */
package qrcode.reader.barcode.scanner.module.mine;

import app.ads2.BaseBannerActivity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.creator.ClickDispatcher;
import app.creator.EmptyIndicatorWatcher;

import app.intent.IntentHelper;


import observer.AppsObserver;

import app.callbacks.StayManager;

import qrcode.reader.barcode.scanner.R;

import statusbar.StatusBarHelper;

public class CreateCardActivity extends BaseBannerActivity {
    public EditText nameInput;
    public EditText phoneInput;
    public EditText emailInput;
    public EditText addressInput;
    public EditText subjectInput;
    public EditText notesInput;
    public ImageView nameEmptyIndicator;

    @Override
    public final String getBannerUnitId() {
        return "QR2021_B_Create";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_card);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));
        IntentHelper.setupToolbar(this, R.string.edit_b_card);
        nameInput = (EditText) findViewById(R.id.et_your_name);
        phoneInput = (EditText) findViewById(R.id.et_phone_number);
        emailInput = (EditText) findViewById(R.id.et_email);
        addressInput = (EditText) findViewById(R.id.et_address);
        subjectInput = (EditText) findViewById(R.id.et_subject);
        notesInput = (EditText) findViewById(R.id.et_notes);
        nameEmptyIndicator = (ImageView)findViewById(R.id.iv_full_name_empty_indicator);

        Intent intent = getIntent();
        String nameStr = intent.getStringExtra("contact_name");
        String phoneStr = intent.getStringExtra("contact_number");
        String emailStr = intent.getStringExtra("contact_email");
        String addressStr = intent.getStringExtra("contact_address");
        String subjectStr = intent.getStringExtra("contact_subject");
        String notesStr = intent.getStringExtra("contact_notes");
        // An absent extra gives null, and setText(null) shows an empty field.
        nameInput.setText(nameStr);
        phoneInput.setText(phoneStr);
        emailInput.setText(emailStr);
        addressInput.setText(addressStr);
        subjectInput.setText(subjectStr);
        notesInput.setText(notesStr);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_creator,menu);
        // Unlike in the QR creator, the from-contact item is always shown here.
        menu.findItem(R.id.creator_menu_from_contact).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.creator_menu_from_contact) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The request result goes to AppsObserver with the value 21, and no picker is
                // started in this method.
                StayManager permissionRequestAction = new StayManager(4);
                permissionRequestAction.first = this;
                permissionRequestAction.buildPermissionRequest(android.Manifest.permission.READ_CONTACTS)
                        .request(new AppsObserver(this, 21));
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                // Limiting the picker to phone entries means the returned row carries a phone
                // number column as well as a display name.
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                // If starting the picker throws, for example when no app can handle the pick, the
                // exception is caught and nothing happens.
                try {
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                }
            }
            return true;
        } else if (item.getItemId()==R.id.creator_menu_finish) {
            // trim makes a name of only spaces count as empty, so "  " blocks finishing just like
            // "".
            if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                EditText input = nameInput;
                ImageView emptyIndicator = nameEmptyIndicator;
                emptyIndicator.setVisibility(View.VISIBLE);
                emptyIndicator.setOnClickListener(new ClickDispatcher(CreateCardActivity.this,emptyIndicator));
                input.addTextChangedListener(new EmptyIndicatorWatcher(emptyIndicator, input, 1));
                // Returning false without finishing keeps the user on the form with the indicator
                // showing.
                return false;
            }

            Intent intent = new Intent();
            // The values are returned untrimmed, although the name check above trims.
            intent.putExtra("contact_name", nameInput.getText().toString());
            intent.putExtra("contact_number", phoneInput.getText().toString());
            intent.putExtra("contact_email", emailInput.getText().toString());
            intent.putExtra("contact_address", addressInput.getText().toString());
            intent.putExtra("contact_subject", subjectInput.getText().toString());
            intent.putExtra("contact_notes", notesInput.getText().toString());
            // The result code is 111, not RESULT_OK, so the caller must compare against 111.
            setResult(111,intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CreateCardActivity context = this;
        // Request code 1 matches the picker launched in onOptionsItemSelected.
        if (context != null && data != null && requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // All fields are cleared before the import and only name and phone are filled
                // again, so email, address, subject and notes end up empty after a pick.
                nameInput.setText(null);
                subjectInput.setText(null);
                addressInput.setText(null);
                phoneInput.setText(null);
                emailInput.setText(null);
                notesInput.setText(null);
                subjectInput.setText(null);

                Cursor cursor = null;
                String phoneNumber;
                String name;
                Uri uri = data.getData();
                // A null projection returns every column of the picked row.
                cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor == null) {
                    return;
                }
                try {
                    // If the cursor has no row, the method returns with the fields already
                    // cleared. The finally block still closes the cursor on that early return.
                    if (!cursor.moveToFirst()) {
                        return;
                    }

                    name = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));
                    nameInput.setText(name);

                    int phoneNumberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    phoneNumber = cursor.getString(phoneNumberColumnIndex);
                    phoneInput.setText(phoneNumber);
                } finally {
                    cursor.close();
                }
            }
        }
    }
}
