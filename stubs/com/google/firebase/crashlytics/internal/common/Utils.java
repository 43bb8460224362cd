// Stand-in for a Crashlytics internal (common.Utils): releases a waiter when a task finishes.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class Utils {
    public static Object hn03jk(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }
}
