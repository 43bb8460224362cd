/*
 * Shows a static help screen: it inflates the tips layout, tints the status bar with the primary
 * color and sets up the toolbar with the help title.
 */
package qrcode.reader.barcode.scanner.module.scan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import qrcode.reader.barcode.scanner.R;

import statusbar.StatusBarHelper;

import app.intent.IntentHelper;

public class ScanTipsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_tips);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));
        IntentHelper.setupToolbar(this, R.string.menu_help);
    }
}
