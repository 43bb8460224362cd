package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import app.creator.WifiCreatorFragment;

/**
 * Spinner selection listener; kind 3 is the Wi-Fi security type of WifiCreatorFragment: the
 * position becomes securityType, and the password row hides when the network has no password.
 */
public final class q1 implements AdapterView.OnItemSelectedListener {
    public final Object owner;
    public final int kind;

    public q1(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        WifiCreatorFragment fragment = (WifiCreatorFragment) this.owner;
        fragment.securityType = position;
        if (position == 2) {
            fragment.passwordInput.setVisibility(View.GONE);
            fragment.passwordIndicator.setVisibility(View.GONE);
        } else {
            fragment.passwordInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
