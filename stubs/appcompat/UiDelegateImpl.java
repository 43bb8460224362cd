package appcompat;

import android.content.Context;

/**
 * Stands in for AppCompatDelegateImpl: only its context is read.
 */
public abstract class UiDelegateImpl extends UiDelegate {
    public Context context;
}
