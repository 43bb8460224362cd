package n1;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Stands in for core's InputContentInfoCompat implementation for API 25 and above.
 */
public class zxa06 {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public zxa06(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
