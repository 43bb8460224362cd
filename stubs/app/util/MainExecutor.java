/*
 * Hands out one lazily made executor that posts each task to the main looper; CameraX's
 * main-thread executor is a ScheduledExecutorService, while this one is a plain Executor.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/**
 * Stands in for CameraX's main-thread executor.
 */
public final class MainExecutor {
    private static Executor executor;

    public static synchronized Executor instance() {
        if (executor == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            executor = handler::post;
        }
        return executor;
    }
}
