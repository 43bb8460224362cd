/*
 * Focus listener for the URL creator: whenever the URL field gains or loses focus while it is
 * empty, it fills in the default web link body string from resources.
 */
package app.creator;

import android.text.TextUtils;
import android.view.View;

import qrcode.reader.barcode.scanner.R;

public final class DefaultBodyFocusListener implements View.OnFocusChangeListener{
    public final UrlCreatorFragment fragment;

    public DefaultBodyFocusListener(UrlCreatorFragment fragment){ this.fragment = fragment; }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (TextUtils.isEmpty(fragment.urlInput.getText()))
            fragment.urlInput.setText(fragment.getResources().getString(R.string.weblink_body));
    }
}
