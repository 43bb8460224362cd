// Stand-in for a Crashlytics internal (SessionReportingCoordinator): answers whether a report
// send task succeeded. No reports are sent here.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    public static Boolean hn02jk(SessionReportingCoordinator coordinator, Task task) {
        return task.isSuccessful();
    }
}
