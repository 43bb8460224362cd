/*
 * Handles the OK button of confirmation dialogs for several fragments, with kind choosing both how
 * owner is cast and what confirming does. Kinds 0 to 2 delete the owner's current selection
 * through the HistoryStore singleton, end its action mode if one is active and dismiss the dialog.
 * Any other kind logs an analytics event and asks a ScanFragment to request camera permission.
 */
package app.history;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import analytics.Analytics;
import app.authenticator.AuthenticatorListFragment;
import app.scan.page.ScanFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    // Selects which fragment type the owner is and what confirming the dialog does
    public final int kind;

    /**
     * Must be an instance of the type that kind expects, otherwise the cast in onClick throws
     * ClassCastException.
     */
    public final Fragment owner;

    public DialogClickListener(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                HistoryFragment2 fragment = (HistoryFragment2) owner;
                // The selection is copied and deleted before the action mode finishes, because
                // finishing it clears the fragment's selection set in onDestroyActionMode.
                HistoryStore.getInstance().deleteItems(new ArrayList<>(fragment.selectedItems));
                if (fragment.actionMode != null) {
                    fragment.actionMode.finish();
                }
                dialog.dismiss();
                break;
            }
            case 1: {
                HistoryFragment fragment = (HistoryFragment) owner;
                HistoryStore.getInstance().deleteItems(new ArrayList<>(fragment.selected));
                if (fragment.actionMode != null) {
                    fragment.actionMode.finish();
                }
                dialog.dismiss();
                break;
            }
            case 2: {
                AuthenticatorListFragment fragment = (AuthenticatorListFragment) owner;
                HistoryStore.getInstance().deleteItems(new ArrayList<>(fragment.selectedItems));
                if (fragment.actionMode != null) {
                    fragment.actionMode.finish();
                }
                dialog.dismiss();
                break;
            }
            // Every kind other than 0, 1 and 2 lands here, so owner must then be a ScanFragment.
            default: {
                ScanFragment fragment = (ScanFragment) owner;
                Analytics.logEvent("scan_camera_dialog_ok_click");
                fragment.requestCameraPermission(true);
                break;
            }
        }
    }
}
