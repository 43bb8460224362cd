/*
 * Pairs a Resources object with a Theme as one value that compares and hashes by both parts, so it
 * can serve as a hash key.
 */
package app.res;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        ResourcesThemeKey resourcesThemeKey;
        if (this == obj) {
            return true;
        }
        // resources is compared with its own equals, so a null resources on this key throws; theme
        // may be null because Objects.equals accepts nulls.
        if (obj == null || ResourcesThemeKey.class != obj.getClass() || !this.resources.equals((resourcesThemeKey = (ResourcesThemeKey) obj).resources) || !Objects.equals(this.theme, resourcesThemeKey.theme)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys get equal hashes.
        return Objects.hash(new Object[]{this.resources, this.theme});
    }
}
