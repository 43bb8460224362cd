/*
 * Static helper that rebases the given Theme in place.
 */
package app.res;

import android.content.res.Resources;

public abstract class ThemeCompat {
    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }
}
