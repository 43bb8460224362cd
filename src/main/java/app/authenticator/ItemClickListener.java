/*
 * Handles clicks on an authenticator row by kind. Kind 0, and any unlisted kind, hide the keyboard
 * and show the row's popup menu. Kind 1 toggles the checkbox in selection mode; otherwise it opens
 * ScanResultActivity with the entry's fields as extras.
 */
package app.authenticator;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;

import app.di.MultiHandler;
import app.intent.IntentHelper;
import app.data.HistoryEntry;
import app.data.HistoryItem;

public final class ItemClickListener implements View.OnClickListener {

    public final AuthenticatorViewHolder holder;

    public final HistoryEntry item;

    public final int kind;

    public ItemClickListener(AuthenticatorViewHolder holder, HistoryEntry item, int i) {
        this.kind = i;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind){
            case 0: {
                    IntentHelper.hideKeyboard(holder.context, holder.moreButton);
                    AuthenticatorViewHolder.showPopupMenu(view, item);
                    break;
            }
            case 1:{
                // In selection mode, toggling the checkbox fires ItemCheckListener, which updates
                // the selection and the title.
                if (holder.adapter.selectionMode) {
                    holder.selectCheckBox.setChecked(!holder.selectCheckBox.isChecked());
                } else {
                    MultiHandler itemListener = (MultiHandler) holder.adapter.itemListener;
                    // The cast requires the entry to be a HistoryItem; the fragment comes from the
                    // adapter's MultiHandler target.
                    HistoryEntry entry = (HistoryItem) item;
                    Fragment fragment = (AuthenticatorListFragment) itemListener.target;
                    Intent intent = new Intent(fragment.getActivity(), ScanResultActivity.class);
                    // The Bitmap extra is added only when the entry has a non-empty bitmap string,
                    // which is parsed as a URI.
                    if (!TextUtils.isEmpty(entry.barcodeBitmap)) {
                        intent.putExtra("Bitmap", Uri.parse(entry.barcodeBitmap));
                    }
                    intent.putExtra("rawText", entry.text);
                    intent.putExtra("DBItemID", entry.id);
                    intent.putExtra("BarcodeFormat", entry.format);
                    intent.putExtra("Timestamp", entry.timestamp);
                    intent.putExtra("RemarkInfo", entry.remark);
                    intent.putExtra("favoriteTime", entry.favoriteTime);
                    intent.putExtra("Type", "Authentication");
                    // Both extras are derived from the entry's display value through IntentHelper.
                    intent.putExtra("DisplayContents", IntentHelper.getOtpSecret(entry.display));
                    intent.putExtra("authenticationFrom", IntentHelper.getOtpSecondaryParam(entry.display));
                    fragment.startActivity(intent);
                }
                break;
            }

            default:{
                IntentHelper.hideKeyboard(holder.context, holder.moreButton);
                AuthenticatorViewHolder.showPopupMenu(view, item);
            }
        }
    }
}
