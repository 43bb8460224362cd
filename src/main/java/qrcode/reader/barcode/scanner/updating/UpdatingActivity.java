/*
 * Shows an update dialog built from a NewVersionInfo passed in the launching intent, closing at
 * once when none is supplied. The content text is split on ';' into lines, the close and ok
 * buttons get listeners holding this activity, and a stored flag is set to false.
 */
package qrcode.reader.barcode.scanner.updating;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.entities.NewVersionInfo;

import base.ui.activity.BaseActivity;
import app.prefs.Prefs;
import common.text.string.helper.StringHelper;
import ui.click.view.handler.update.CloseClickListener;
import ui.click.view.handler.update.OkClickListener;

public class UpdatingActivity extends BaseActivity {
    public NewVersionInfo upgradeInfo;
    /**
     * Defaults to false when the extra or the whole intent is missing; onCreate itself never reads
     * it.
     */
    public boolean compulsoryUpgrading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_new_version_dialog);

        Intent intent = getIntent();
        int index = 0;
        if (intent != null) {
            upgradeInfo = intent.getParcelableExtra("upgrade_info");
            compulsoryUpgrading = intent.getBooleanExtra("isCompulsoryUpgrading", false);
        }

        // Returning here skips the view setup and the preference write.
        if (upgradeInfo == null) {
            finish();
            return;
        }

        TextView tvContent = (TextView) findViewById(R.id.update_version_content);
        TextView tvClose = (TextView) findViewById(R.id.update_version_close);
        TextView tvOk = (TextView) findViewById(R.id.update_version_ok);

        // Content lines are separated by ';' and shown one per line
        String str = "";
        if (!TextUtils.isEmpty(upgradeInfo.updateContent)) {
            // split drops trailing empty pieces, so "a;b;" yields ["a","b"] and shows "a\nb".
            String[] lines = upgradeInfo.updateContent.split(";");
            for (; index < lines.length; index++) {
                str = StringHelper.builderOf(str).append(lines[index]).toString();
                // The newline goes only between lines, never after the last.
                if (index != lines.length - 1) {
                    str = StringHelper.concat(str, "\n");
                }
            }
        }
        tvContent.setText(str);

        tvClose.setOnClickListener(new CloseClickListener(this));

        tvOk.setOnClickListener(new OkClickListener(this));

        // Written only when upgrade info was present.
        Prefs.put(UpdatingActivity.this, "is_show_update_dialog", Boolean.FALSE);
    }
}
