// Stand-in for Google datatransport (AlarmManagerSchedulerBroadcastReceiver): the static field read
// by the app.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int hn01jk;
}
