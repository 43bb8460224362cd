// Stand-in for a library internal that the library branches of the app's merged classes name
// (emoji2's font-request config and metadata loader); only the members they use. No job of this app runs them.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import emoji.FontMetadataLoader;
import java.util.List;

/** The emoji font-request config; hn02jk is its metadata loader. */
public class d0_2 {
    public final Object hn02jk;

    public d0_2(Object metadataLoader) {
        this.hn02jk = metadataLoader;
    }

    /** A config for the device's emoji font provider, or null when the device has none. */
    public static d0_2 create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        if (providers == null || providers.isEmpty()) {
            return null;
        }
        return new d0_2(new FontMetadataLoader(context));
    }
}
