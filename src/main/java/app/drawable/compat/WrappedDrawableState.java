/*
 * Shared constant state that produces WrappedDrawable copies. Each new drawable points back to
 * this same state and, when an inner state is set, gets its own fresh inner drawable.
 */
package app.drawable.compat;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class WrappedDrawableState extends Drawable.ConstantState {
    public int changingConfigurations;
    public Drawable.ConstantState drawableState;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    @Override
    public final Drawable newDrawable() {
        // Null Resources is passed on to the inner state unchanged.
        return newDrawable(null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        WrappedDrawable wrapped = new WrappedDrawable();
        wrapped.state = this;
        if (drawableState != null) {
            wrapped.setWrappedDrawable(drawableState.newDrawable(res));
        }
        WrappedDrawable.prepare();
        return wrapped;
    }

    @Override
    public final int getChangingConfigurations() {
        // Merges this state's flags with the inner state's, so configuration changes the inner
        // drawable reacts to also count here.
        return changingConfigurations | (drawableState != null ? drawableState.getChangingConfigurations() : 0);
    }
}
