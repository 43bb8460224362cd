// Stand-in for Amazon Publisher Services (APS), which no registry here serves and whose bid servers
// cannot be reached: registration completes, and every bid request reports that no ad came back.
package com.amazon.aps.ads.util.adview;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/** The SDK's ad web view; no ad is ever rendered into it here. */
public class zxa07 extends WebView {
    public zxa07(Context context) {
        super(context);
    }

    /** Counts a touch as an ad click only on an ad, and none is shown here. */
    public boolean detectAdClick(MotionEvent event) {
        return false;
    }

    /** Runs the script in the view and hands its result to the callback. */
    public static void hn01jk(zxa07 view, String script, ValueCallback<String> callback) {
        view.evaluateJavascript(script, callback);
    }
}
