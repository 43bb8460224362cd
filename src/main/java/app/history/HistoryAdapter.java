/*
 * Feeds a RecyclerView list of HistoryEntry rows in one of two layouts, chosen once by the
 * constructor. History rows show a type icon, a date and a favorite button; authenticator rows
 * show copy and more buttons. Full binds set text, icon, click listeners and the selection
 * widgets. The payload overload lets selection-mode and check-state changes update only visibility
 * and the holder's bind. The selection set is passed in by the owner and shared with it, and
 * holders read selectionMode and selectedItems back through their adapter field.
 */
package app.history;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.authenticator.AuthenticatorViewHolder;
import app.authenticator.CopyClickListener;
import app.authenticator.ItemCheckListener;
import app.authenticator.ItemClickListener;
import app.di.MultiHandler;
import app.intent.IntentHelper;
import app.data.HistoryEntry;
import androidx.core.content.res.ResourcesCompat;
import app.ui.ItemComparator;

import java.text.DateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import qrcode.reader.barcode.scanner.R;

public final class HistoryAdapter extends ListAdapter {
    // 0 binds history items, 1 binds authenticator items
    public final int mode;
    /**
     * True while the list is in multi-select; the bind methods read it through each holder's
     * adapter field to swap the action buttons for a checkbox.
     */
    public boolean selectionMode = false;
    // Payloads for partial rebinds: selection mode toggled, or checked state changed
    public final Object selectionPayload = new Object();
    public final Object updatePayload = new Object();
    /**
     * Entries currently checked. This is the same set object the caller passes in, so clearing or
     * filling it here also changes the caller's selection.
     */
    public final Set selectedItems;
    /**
     * Either a HistoryCallback (mode 0) or a MultiHandler (mode 1), kept as Object, so code using
     * it must cast according to mode.
     */
    public final Object itemListener;

    /**
     * History-mode constructor: mode 0, so onCreateViewHolder inflates item_history and binds go
     * through bindHistory.
     */
    public HistoryAdapter(HashSet hashSet, HistoryCallback historyCallback) {
        super(new ItemComparator(8));
        this.mode = 0;
        this.selectedItems = hashSet;
        this.itemListener = historyCallback;
    }

    /**
     * Authenticator-mode constructor: mode 1, giving item_authenticator rows bound by
     * bindAuthenticator.
     */
    public HistoryAdapter(HashSet hashSet, MultiHandler multiHandler) {
        super(new ItemComparator(9));
        this.mode = 1;
        this.selectedItems = hashSet;
        this.itemListener = multiHandler;
    }

    /**
     * Leaving selection mode empties the shared selection, so the next session starts with nothing
     * checked; entering it keeps whatever the set already holds. Every row is then notified with
     * selectionPayload, so for 5 rows positions 0 to 4 get a partial rebind through the payload
     * overload instead of a full bind.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            this.selectedItems.clear();
        }
        notifyItemRangeChanged(0, getItemCount(), this.selectionPayload);
    }

    /**
     * Full bind for an authenticator row. The item and long-click listeners are recreated on every
     * bind, so a recycled holder never keeps the previous entry.
     */
    public void bindAuthenticator(AuthenticatorViewHolder authenticatorViewHolder, int i) {
        HistoryEntry historyEntry = (HistoryEntry) getItem(i);
        authenticatorViewHolder.getClass();
        ItemClickListener itemClickListener = new ItemClickListener(authenticatorViewHolder, historyEntry, 1);
        View view = authenticatorViewHolder.itemView;
        view.setOnClickListener(itemClickListener);
        view.setOnLongClickListener(new HistoryLongClickListener(authenticatorViewHolder, historyEntry, 1));
        String str = historyEntry.content;
        authenticatorViewHolder.contentText.setText(str);
        String str2 = historyEntry.remark;
        authenticatorViewHolder.remarkText.setText(str2);
        // displayText holds the OTP secret taken from the content, not the raw content shown in
        // contentText.
        authenticatorViewHolder.displayText = IntentHelper.getOtpSecret(str);
        // The Google-branded icon is chosen only when the secondary OTP parameter equals "Google";
        // any other value, or none, falls back to the generic authenticator icon.
        int i2 = "Google".equals(IntentHelper.getOtpSecondaryParam(str)) ? R.drawable.ic_authenticator_google : R.drawable.ic_authenticator;
        authenticatorViewHolder.handler.sendEmptyMessage(1);
        Drawable drawable = ResourcesCompat.getDrawable(authenticatorViewHolder.context.getResources(), i2, null);
        authenticatorViewHolder.typeIcon.setImageDrawable(drawable);
        HistoryAdapter historyAdapter = authenticatorViewHolder.adapter;
        boolean z = historyAdapter.selectionMode;
        View view2 = authenticatorViewHolder.moreButton;
        View view3 = authenticatorViewHolder.copyButton;
        CheckBox checkBox = authenticatorViewHolder.selectCheckBox;
        if (z) {
            // The listener is detached before setChecked because setChecked fires the current
            // listener. On a recycled holder that listener still points at the previous entry and
            // would add or remove it from the selection.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(historyAdapter.selectedItems.contains(historyEntry));
            checkBox.setOnCheckedChangeListener(new ItemCheckListener(authenticatorViewHolder, historyEntry, 1));
        } else {
            // Outside selection mode only the copy and more buttons get listeners. The checkbox is
            // hidden then, and in selection mode these buttons are hidden instead.
            view3.setOnClickListener(new CopyClickListener(authenticatorViewHolder, 1));
            view2.setOnClickListener(new ItemClickListener(authenticatorViewHolder, historyEntry, 2));
        }
        // 0 is View.VISIBLE and 8 is View.GONE: in selection mode the checkbox shows and copy and
        // more are gone, and outside it the reverse holds.
        checkBox.setVisibility(historyAdapter.selectionMode ? 0 : 8);
        view3.setVisibility(!historyAdapter.selectionMode ? 0 : 8);
        view2.setVisibility(!historyAdapter.selectionMode ? 0 : 8);
    }

    /**
     * Full bind for a history row: text, formatted date, type icon, and either the favorite and
     * more buttons or the selection checkbox.
     */
    public void bindHistory(HistoryViewHolder historyViewHolder, int i) {
        int i2;
        HistoryEntry historyEntry = (HistoryEntry) getItem(i);
        historyViewHolder.getClass();
        HistoryClickListener historyClickListener = new HistoryClickListener(historyViewHolder, historyEntry, 0);
        View view = historyViewHolder.itemView;
        view.setOnClickListener(historyClickListener);
        view.setOnLongClickListener(new HistoryLongClickListener(historyViewHolder, historyEntry, 0));
        String str = historyEntry.content;
        historyViewHolder.titleText.setText(str);
        // Style 3 is DateFormat.SHORT for both date and time in the default locale, with timestamp
        // read as epoch milliseconds.
        historyViewHolder.dateText.setText(DateFormat.getDateTimeInstance(3, 3).format(Long.valueOf(historyEntry.timestamp)));
        String str2 = historyEntry.remark;
        historyViewHolder.contentText.setText(str2);
        String str3 = historyEntry.type;
        // Picks the icon from the entry's type. URLs are refined by host checks in a fixed order,
        // and the first match wins: YouTube, then Instagram, then Facebook, otherwise the generic
        // URL icon.
        switch (str3) {
            case "URL":
                i2 = R.drawable.ic_create_url;
                if (!IntentHelper.isYoutubeUrl(historyEntry.content)) {
                    if (IntentHelper.isInstagramUrl(historyEntry.content)) {
                        i2 = R.drawable.ic_instagram;
                        break;
                    } else {
                        i2 = R.drawable.ic_create_url;
                        if (IntentHelper.isFacebookUrl(historyEntry.content)) {
                            i2 = R.drawable.ic_facebook;
                            break;
                        }
                    }
                } else {
                    i2 = R.drawable.ic_youtube;
                    break;
                }
                break;
            case "Email":
                i2 = R.drawable.ic_create_email;
                break;
            case "Phone":
                i2 = R.drawable.ic_create_phone;
                break;
            case "Contact":
                i2 = R.drawable.ic_create_contact;
                break;
            case "Geo":
                i2 = R.drawable.ic_create_geo;
                break;
            case "SMS":
                i2 = R.drawable.ic_create_sms;
                break;
            case "Calendar":
                i2 = R.drawable.ic_create_calendar;
                break;
            case "Product":
                i2 = R.drawable.ic_barcode;
                break;
            case "ISBN":
                i2 = R.drawable.ic_isbn;
                break;
            case "Wifi":
                i2 = R.drawable.ic_create_wifi;
                break;
            case "Authentication":
                i2 = "Google".equals(IntentHelper.getOtpSecondaryParam(historyEntry.content)) ? R.drawable.ic_authenticator_google : R.drawable.ic_authenticator;
                break;
            default:
                if (!historyEntry.content.startsWith("http://") && !historyEntry.content.startsWith("https://")) {
                    i2 = R.drawable.ic_create_text;
                    if (historyEntry.format != null) {
                        // A null format keeps the text icon, and QR_CODE also maps to text.
                        // PDF_417, DATA_MATRIX and AZTEC each have their own icon, and any other
                        // format name, for example EAN_13, gets the generic barcode icon.
                        i2 = "QR_CODE".equals(historyEntry.format) ? R.drawable.ic_create_text : "PDF_417".equals(historyEntry.format) ? R.drawable.ic_pdf417 : "DATA_MATRIX".equals(historyEntry.format) ? R.drawable.ic_data_matrix : "AZTEC".equals(historyEntry.format) ? R.drawable.ic_aztec : R.drawable.ic_barcode;
                    }
                } else if (IntentHelper.isYoutubeUrl(historyEntry.content)) {
                    i2 = R.drawable.ic_youtube;
                } else if (IntentHelper.isInstagramUrl(historyEntry.content)) {
                    i2 = R.drawable.ic_instagram;
                } else {
                    i2 = R.drawable.ic_create_url;
                    if (IntentHelper.isFacebookUrl(historyEntry.content)) {
                        i2 = R.drawable.ic_facebook;
                    }
                }
                break;
        }
        Drawable drawable = ResourcesCompat.getDrawable(historyViewHolder.context.getResources(), i2, null);
        historyViewHolder.typeIcon.setImageDrawable(drawable);
        HistoryAdapter historyAdapter = historyViewHolder.adapter;
        boolean z = historyAdapter.selectionMode;
        View view2 = historyViewHolder.moreButton;
        ImageButton imageButton = historyViewHolder.favoriteButton;
        CheckBox checkBox = historyViewHolder.selectCheckBox;
        if (z) {
            // Same detach-then-check order as the authenticator row, so a recycled holder's old
            // listener cannot change the selection.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(historyAdapter.selectedItems.contains(historyEntry));
            checkBox.setOnCheckedChangeListener(new HistoryCheckListener(historyViewHolder, historyEntry, 0));
        } else {
            // The favorite icon is set from isFavorite() on each full bind outside selection mode.
            imageButton.setImageDrawable(ResourcesCompat.getDrawable(historyViewHolder.context.getResources(), historyEntry.isFavorite() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off, null));
            imageButton.setOnClickListener(new HistoryClickListener(historyViewHolder, historyEntry, 1));
            view2.setOnClickListener(new HistoryClickListener(historyViewHolder, historyEntry, 2));
        }
        checkBox.setVisibility(historyAdapter.selectionMode ? 0 : 8);
        imageButton.setVisibility(!historyAdapter.selectionMode ? 0 : 8);
        view2.setVisibility(historyAdapter.selectionMode ? 8 : 0);
        // Authentication entries never show the favorite button, even outside selection mode. This
        // line runs after the general visibility lines so that it overrides them.
        if ("Authentication".equals(historyEntry.type)) {
            imageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.mode) {
            case 0:
                bindHistory((HistoryViewHolder) viewHolder, i);
                return;
            default:
                bindAuthenticator((AuthenticatorViewHolder) viewHolder, i);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                return new HistoryViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history, viewGroup, false));
            default:
                return new AuthenticatorViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_authenticator, viewGroup, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        switch (this.mode) {
            case 0:
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
                if (list.isEmpty()) {
                    bindHistory(historyViewHolder, i);
                    return;
                }
                if (list.contains(this.selectionPayload)) {
                    HistoryEntry historyEntry = (HistoryEntry) getItem(i);
                    HistoryAdapter historyAdapter = historyViewHolder.adapter;
                    historyViewHolder.selectCheckBox.setVisibility(historyAdapter.selectionMode ? 0 : 8);
                    View view = historyViewHolder.favoriteButton;
                    view.setVisibility(!historyAdapter.selectionMode ? 0 : 8);
                    // Keeps the favorite button hidden for Authentication entries, matching
                    // bindHistory.
                    if ("Authentication".equals(historyEntry.type)) {
                        view.setVisibility(View.GONE);
                    }
                    historyViewHolder.moreButton.setVisibility(historyAdapter.selectionMode ? 8 : 0);
                    historyViewHolder.bind(historyEntry);
                    return;
                }
                if (list.contains(this.updatePayload)) {
                    historyViewHolder.bind((HistoryEntry) getItem(i));
                    return;
                }
                return;
            default:
                // Authenticator rows follow the same payload order but toggle the copy and more
                // buttons instead of favorite and more.
                AuthenticatorViewHolder authenticatorViewHolder = (AuthenticatorViewHolder) viewHolder;
                if (list.isEmpty()) {
                    bindAuthenticator(authenticatorViewHolder, i);
                    return;
                }
                if (list.contains(this.selectionPayload)) {
                    HistoryEntry historyEntry2 = (HistoryEntry) getItem(i);
                    HistoryAdapter historyAdapter2 = authenticatorViewHolder.adapter;
                    authenticatorViewHolder.selectCheckBox.setVisibility(historyAdapter2.selectionMode ? 0 : 8);
                    authenticatorViewHolder.copyButton.setVisibility(!historyAdapter2.selectionMode ? 0 : 8);
                    authenticatorViewHolder.moreButton.setVisibility(!historyAdapter2.selectionMode ? 0 : 8);
                    authenticatorViewHolder.bind(historyEntry2);
                    return;
                }
                if (list.contains(this.updatePayload)) {
                    authenticatorViewHolder.bind((HistoryEntry) getItem(i));
                    return;
                }
                return;
        }
    }
}
