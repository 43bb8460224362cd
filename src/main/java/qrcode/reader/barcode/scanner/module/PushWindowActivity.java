/*
 * Shows a push message received as the parcelable extra "push_data". Its title and contents fill
 * two text views. The open button is hidden when the message has no update link, and otherwise
 * hands its click to a ClickDispatcher. The close icon finishes the screen.
 */
package qrcode.reader.barcode.scanner.module;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ClickDispatcher;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.entities.PushData;

/**
 * Window showing a push message (extra "push_data"): its title and text, a button opening its link,
 * and a close button.
 */
public class PushWindowActivity extends AppCompatActivity {
    public PushData pushMessage;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        pushMessage = getIntent().getParcelableExtra("push_data");
        // Without the extra there is nothing to show, so the screen closes before its layout is
        // inflated.
        if (pushMessage == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_push_window);
        ((TextView) findViewById(R.id.tv_push_title)).setText(pushMessage.title);
        ((TextView) findViewById(R.id.tv_push_contents)).setText(pushMessage.contents);
        TextView open = findViewById(R.id.tv_push_open);
        // A null link and an empty link are treated alike.
        if (pushMessage.updateLink == null || pushMessage.updateLink.isEmpty()) {
            open.setVisibility(android.view.View.GONE);
        } else {
            open.setOnClickListener(new ClickDispatcher(this, 5));
        }
        findViewById(R.id.iv_push_close).setOnClickListener(v -> finish());
    }
}
