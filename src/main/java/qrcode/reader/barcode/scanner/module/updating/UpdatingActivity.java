/*
 * Shows the new-version dialog for a NewVersionInfo passed in the launching intent, listing its
 * semicolon-separated whatsNew entries one per line. When the intent marks the upgrade as
 * compulsory, the back button does nothing. The cancel and confirm clicks go to
 * UpdateDialogClickListener with codes 0 and 1. Without version info the activity finishes at
 * once.
 */
package qrcode.reader.barcode.scanner.module.updating;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import updatedialog.UpdateDialogClickListener;

import app.prefs.Prefs;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.entities.NewVersionInfo;

public class UpdatingActivity extends AppCompatActivity {
    public NewVersionInfo versionInfo;
    public boolean compulsoryUpgrading;

    @Override
    public final void onBackPressed() {
        // For a compulsory upgrade the back press is swallowed, so back cannot close the dialog.
        if (!compulsoryUpgrading) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_new_version_dialog);
        Intent activityIntent = getIntent();
        if (activityIntent != null) {
            versionInfo = activityIntent.getParcelableExtra("upgrade_info");
            compulsoryUpgrading =activityIntent.getBooleanExtra("isCompulsoryUpgrading", false);
        }
        // A missing intent and a missing upgrade_info extra both end here, before any view is
        // looked up.
        if (versionInfo == null) {
            finish();
            return;
        }
        TextView updateContent = (TextView) findViewById(R.id.update_version_content);
        TextView cancel = (TextView) findViewById(R.id.update_version_close);
        TextView confirm = (TextView) findViewById(R.id.update_version_ok);
        StringBuilder content = new StringBuilder();
        if (!TextUtils.isEmpty(versionInfo.whatsNew)) {
            // "a;b;c" becomes three lines, with newlines only between entries, so there is no
            // trailing blank line.
            String[] data = versionInfo.whatsNew.split(";");
            for (int i = 0; i < data.length; i++) {
                content.append(data[i]);
                if (i != data.length - 1) {
                    content.append("\n");
                }
            }
        }
        updateContent.setText(content.toString());
        cancel.setOnClickListener(new UpdateDialogClickListener(this,0));
        confirm.setOnClickListener(new UpdateDialogClickListener(this,1));
        // is_show_update_dialog is cleared as soon as the dialog has been built.
        Prefs.put(this, "is_show_update_dialog", false);
    }
}
