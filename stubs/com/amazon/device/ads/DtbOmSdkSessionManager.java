// Stand-in for Amazon Publisher Services (APS), which no registry here serves and whose bid servers
// cannot be reached: registration completes, and every bid request reports that no ad came back.
package com.amazon.device.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The SDK's open-measurement session: it only records the views marked as friendly obstructions. */
public final class DtbOmSdkSessionManager {
    private final List<View> obstructions = new ArrayList<>();

    /** Adds a friendly obstruction view to the session. */
    public static void hn03jk(DtbOmSdkSessionManager manager, View view, Object obstructionInfo) {
        manager.obstructions.add(view);
    }
}
