/*
 * Only keeps the content URI, clip description and link URI as passed.
 */
package a4;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Stands in for core's InputContentInfoCompat implementation below API 25.
 */
public class zxa01 {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public zxa01(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
