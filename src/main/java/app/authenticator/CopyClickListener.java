/*
 * Copies the row holder's copyText to the clipboard after hiding the keyboard, then shows a
 * success toast. Every kind runs the same steps.
 */
package app.authenticator;

import android.view.View;
import android.widget.Toast;

import qrcode.reader.barcode.scanner.R;

import app.intent.IntentHelper;

public final class CopyClickListener implements View.OnClickListener {

    public final AuthenticatorViewHolder holder;

    public final int kind;

    /**
     * The holder is read at click time, so the copied text is whatever copyText holds then.
     */
    public CopyClickListener(AuthenticatorViewHolder holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (kind){
            case 0:
            IntentHelper.hideKeyboard(holder.context, holder.copyButton);
            IntentHelper.copyToClipboard(holder.context, holder.copyText);
            Toast.makeText(holder.context, view.getResources().getString(R.string.function_text_copy_successfully), Toast.LENGTH_SHORT).show();
            break;
            default:{
                IntentHelper.hideKeyboard(holder.context, holder.copyButton);
                IntentHelper.copyToClipboard(holder.context, holder.copyText);
                Toast.makeText(holder.context, view.getResources().getString(R.string.function_text_copy_successfully), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
