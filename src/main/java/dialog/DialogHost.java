package dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The app's plain dialog: a window that shows the content view it is given.
 */
public class DialogHost extends AppCompatDialog {

    public DialogHost(Context context) {
        super(context);
    }
}
