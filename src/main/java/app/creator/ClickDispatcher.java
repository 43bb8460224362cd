/*
 * One click listener that covers two kinds of target, chosen by the constructor used. Kind 0
 * forwards the click to a BaseCreatorFragment's showWarningPopup with the given message and
 * anchor. Kind 1 builds a popup itself on a CreateCardActivity, shows the required-field message
 * and places it below the anchor. All fields are final, so each instance keeps one behaviour for
 * its lifetime.
 */
package app.creator;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.mine.CreateCardActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final View anchor;
    public final int messageId;

    public ClickDispatcher(CreateCardActivity target, View anchor) {
        this.kind = 1;
        this.target = target;
        this.anchor = anchor;
        this.messageId = R.string.creator_required_field;
    }

    @Override
    public final void onClick(View view) {
        // Every kind except 0 takes the default branch; only kind 1 reaches it from the
        // constructors shown, and target is cast to CreateCardActivity there.
        switch (this.kind) {
            default:
                CreateCardActivity createCardActivity = (CreateCardActivity) this.target;
                View virtualContainer = View.inflate(createCardActivity, R.layout.popup_required_field, null);
                TextView tvWarn = virtualContainer.findViewById(R.id.tv_warn);
                tvWarn.setText(this.messageId);
                // -2 is WRAP_CONTENT for width and height, so the popup takes the size of its
                // warning text.
                PopupWindow popup = new PopupWindow(virtualContainer, -2, -2, true);
                // Overrides the focusable flag passed to the constructor, so the popup does not
                // take focus away from the screen's fields.
                popup.setFocusable(false);
                // A transparent background together with outside-touchable lets a tap outside the
                // popup dismiss it.
                popup.setBackgroundDrawable(new ColorDrawable(0));
                popup.setOutsideTouchable(true);

                popup.showAsDropDown(this.anchor, 0, 0);
                return;

            case 0:
                ((BaseCreatorFragment) this.target).showWarningPopup(this.messageId, this.anchor);
        }
    }

    public ClickDispatcher(BaseCreatorFragment target, View anchor, int i) {
        this.kind = 0;
        this.target = target;
        this.anchor = anchor;
        this.messageId = i;
    }
}
