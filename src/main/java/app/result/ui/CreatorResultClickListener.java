/*
 * Handles button taps on the creator result screen, picking one of four behaviours from the action
 * code passed at construction. Share and save act on the activity's imageUri, the note button
 * opens a remark dialog, and any other code toggles the favorite flag in the "history_create"
 * store. Each path writes back to public fields on the activity.
 */
package app.result.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.result.CreatorResultActivity;

import app.ads.MultiTaskHandler;
import analytics.Analytics;
import app.callbacks.StayManager;
import app.dialog.DialogClickListener;
import app.history.HistoryStore;
import app.intent.IntentHelper;
import androidx.core.content.res.ResourcesCompat;

public final class CreatorResultClickListener implements View.OnClickListener {
    /**
     * 0 shares, 1 saves, 2 opens the note dialog, and any other value toggles favorite.
     */
    public final int action;
    public final CreatorResultActivity activity;

    public CreatorResultClickListener(CreatorResultActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreatorResultActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.getClass();
                Analytics.logEvent("create_success_page_click_share");
                Uri imageUri = activity.imageUri;
                // With no imageUri, the share event is still logged but nothing else happens.
                if (imageUri != null) {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    intent.putExtra("android.intent.extra.STREAM", imageUri);
                    activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share_title)));
                    return;
                }
                return;
            case 1:
                activity.getClass();
                Analytics.logEvent("create_success_page_click_save");
                if (activity.imageUri != null) {
                    try {
                        // Loading the bitmap can throw IOException; the catch below only prints
                        // the trace, and no toast is shown.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.imageUri);
                        // The file name is the barcode type, an underscore and the current
                        // milliseconds; for example, type "EAN_13" at 1234 ms gives "EAN_13_1234".
                        activity.extraText = activity.barcodeType + "_" + System.currentTimeMillis();
                        // On SDK 29 and up the image is saved straight away; below that, the save
                        // runs only after the storage write permission request is made.
                        if (Build.VERSION.SDK_INT >= 29) {
                            IntentHelper.saveImageToGallery(activity, bitmap, activity.extraText);
                            Analytics.logEvent("create_success_page_save_success");
                            Toast.makeText(activity, activity.getResources().getString(R.string.toast_save_success), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // first must be set before buildPermissionRequest so the request has
                            // the activity to work from.
                            StayManager stayManager = new StayManager(4);
                            stayManager.first = activity;
                            stayManager.buildPermissionRequest("android.permission.WRITE_EXTERNAL_STORAGE").request(new MultiTaskHandler(24, activity, bitmap));
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 2:
                activity.getClass();
                Analytics.logEvent("note_icon_click");
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.RemarkDialog);
                AlertDialog dialog = builder.create();
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.edit_alert_view, null);
                EditText editText = (EditText) dialogView.findViewById(R.id.et_alert_content);
                editText.requestFocus();
                // Prefills the editor with the current remark, so OK overwrites rather than
                // appends.
                editText.setText(activity.remarkInfo);
                builder.setView(dialogView);
                // Action 0 routes the OK tap to the creator branch of NoteDialogOkListener, which
                // saves to "history_create".
                builder.setPositiveButton(R.string.button_ok, new NoteDialogOkListener(activity, editText, dialog, 0));
                builder.setNegativeButton(R.string.button_cancel, new DialogClickListener(dialog, 4));
                builder.show();
                return;
            default:
                // The flag is flipped before the store call and stays flipped even when the update
                // fails.
                activity.isFavorite = !activity.isFavorite;
                // The icon changes only when updateFavorite returns zero or more; a negative
                // result leaves the old icon.
                if (HistoryStore.getInstance().updateFavorite("history_create", activity.dbItemId, activity.isFavorite) >= 0) {
                    activity.favoriteButton.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), activity.isFavorite ? R.drawable.ic_save_selected : R.drawable.ic_save_default, null));
                    return;
                }
                return;
        }
    }
}
