/*
 * Holds the views of one authenticator row and binds them either for selection mode or for normal
 * mode, depending on the adapter's flag. The constructor looks up the child views and configures
 * the countdown. A static helper shows a dropdown popup with delete and remark actions for an
 * entry.
 */
package app.authenticator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.customviews.CountDownView;

import app.history.HistoryAdapter;
import app.history.RangeUtils;
import app.scan2.ScanBitmapBinder;
import handlers.ResultHandler;
import app.prefs.Prefs;
import app.data.HistoryEntry;

public final class AuthenticatorViewHolder extends RecyclerView.ViewHolder {

    public final HistoryAdapter adapter;
    public final CountDownView countDownView;
    public final ImageButton copyButton;
    public final Context context;
    public final TextView contentText;
    public final CheckBox selectCheckBox;
    public final ResultHandler handler = new ResultHandler(this, Looper.getMainLooper(), 2);

    public final ImageButton moreButton;
    public final TextView remarkText;
    /**
     * Not assigned in this class; CopyClickListener copies whatever value it holds at the moment
     * of the click.
     */
    public String copyText;
    public String displayText;
    public final View itemView;
    public final ImageView typeIcon;

    public final TextView verificationCodeText;

    public void bind(HistoryEntry displayItem) {
        // The old listener is removed before setChecked. Otherwise restoring the state of a
        // recycled row would fire the previous entry's listener and change the selection. A new
        // listener is then bound to this entry.
        if (adapter.selectionMode) {
            this.selectCheckBox.setOnCheckedChangeListener(null);
            this.selectCheckBox.setChecked(this.adapter.selectedItems.contains(displayItem));
            this.selectCheckBox.setOnCheckedChangeListener(new ItemCheckListener(this, displayItem,0));
        } else {
            this.copyButton.setOnClickListener(new CopyClickListener(this,0));
            this.moreButton.setOnClickListener(new ItemClickListener(this,displayItem,0));
            // Same reason as above: the box is reset to unchecked without triggering a listener
            // left over from selection mode.
            this.selectCheckBox.setOnCheckedChangeListener(null);
            this.selectCheckBox.setChecked(false);
        }
    }

    public AuthenticatorViewHolder(HistoryAdapter adapter, View view) {

        super(view);
        this.adapter = adapter;
        this.itemView = view;
        this.context = view.getContext();
        this.typeIcon = view.findViewById(R.id.ivType);
        this.moreButton = view.findViewById(R.id.ibMore);
        this.copyButton = view.findViewById(R.id.ibCopy);
        this.contentText = view.findViewById(R.id.tvContent);
        this.countDownView = view.findViewById(R.id.tvCountDown);
        this.verificationCodeText = view.findViewById(R.id.tvVerificationCode);
        this.remarkText = view.findViewById(R.id.tvRemark);
        this.selectCheckBox = view.findViewById(R.id.cbSelect);
        countDownView.setAddCountDownListener(new ScanBitmapBinder(this));
        // The countdown length comes from Prefs for the current time. ScanBitmapBinder receives
        // this holder as its countdown listener.
        countDownView.setCountdownTime(Prefs.getCountdownTime(System.currentTimeMillis()));
    }

    public static void showPopupMenu(View view, HistoryEntry item){
        View inflate = View.inflate(view.getContext(), R.layout.popup_authentication_menu, null);
        // Measuring with UNSPECIFIED specs gives the content's natural size, which the focusable
        // popup then uses as its width and height.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        PopupWindow popupWindow = new PopupWindow(inflate, inflate.getMeasuredWidth(), inflate.getMeasuredHeight(), true);
        inflate.findViewById(R.id.ibDelete).setOnClickListener(new RangeUtils(popupWindow, view, item, 4));
        inflate.findViewById(R.id.ibRemark).setOnClickListener(new RangeUtils(view, item, popupWindow, 5));
        // A transparent background combined with outside-touchable lets a touch outside the popup
        // dismiss it. The popup is anchored directly below the clicked view with zero offsets.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view,0,0);
    }

}
