// Stand-in for Meta Audience Network's ad SDK (com.facebook.ads), which no registry here serves and
// whose ad servers cannot be reached: the media view stays a plain empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
