package androidx.appcompat.widget;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Stands in for core's ContentInfoCompat.Compat.
 */
public interface w1_2 {
    int B();

    ContentInfo C();

    int getSource();

    ClipData hn02jk();
}
