/*
 * Keeps the adapter's selection set in step with one row's checkbox and then refreshes the
 * action-mode title. Every kind behaves the same. It requires the adapter's itemListener to be a
 * MultiHandler whose target is an AuthenticatorListFragment, as set up in that fragment's
 * onCreateView.
 */
package app.authenticator;

import android.widget.CompoundButton;

import app.di.MultiHandler;
import app.data.HistoryEntry;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AuthenticatorViewHolder holder;
    public final HistoryEntry item;

    public final int kind;

    public ItemCheckListener(AuthenticatorViewHolder holder, HistoryEntry authHistory, int i) {
        this.kind = i;
        this.holder = holder;
        this.item = authHistory;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind){
            case 0:
            // Checking adds the entry and unchecking removes it; repeated calls with the same
            // state leave the set unchanged.
            if (isChecked) {
                holder.adapter.selectedItems.add(item);
            } else {
                holder.adapter.selectedItems.remove(item);
            }
            // The cast throws if the adapter was built with a different listener.
            MultiHandler itemListener = (MultiHandler) holder.adapter.itemListener;
            ((AuthenticatorListFragment) itemListener.target).updateActionModeTitle();
            break;
            default:{
                if (isChecked) {
                    holder.adapter.selectedItems.add(item);
                } else {
                    holder.adapter.selectedItems.remove(item);
                }
                MultiHandler androidxDynamicanimationAnimationsAnimationHandler = (MultiHandler) holder.adapter.itemListener;
                ((AuthenticatorListFragment) androidxDynamicanimationAnimationsAnimationHandler.target).updateActionModeTitle();
            }
        }

    }
}
