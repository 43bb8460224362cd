/*
 * Handles long presses on an About screen view by reading the shared counter and always consuming
 * the press.
 */
package app.ui;

import android.view.View;

import qrcode.reader.barcode.scanner.module.settings.AboutActivity;

public final class AboutLongClickListener2 implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View view) {
        int value = AboutActivity.counter;
        // Returning true marks the long press as consumed, so Android fires no ordinary click
        // after it.
        return true;
    }

}
