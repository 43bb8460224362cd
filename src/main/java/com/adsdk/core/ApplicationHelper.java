/*
 * Keeps process-wide references to the Application and the started activities so SDK code can find
 * a context without being passed one. init stores the application once, resets the mediation
 * config and registers lifecycle callbacks. Those callbacks keep activityList ordered by most
 * recent start. getCurrentContext returns the last entry and falls back to the context field.
 */
package com.adsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.adsdk.android.ads.util.AdSdkLog;

import java.util.ArrayList;

public abstract class ApplicationHelper {

    /**
     * Both fields are volatile, so a value written on one thread is visible to others.
     */
    public static volatile Context context;
    public static volatile Application application;

    /**
     * Ordered from oldest to newest start; an entry leaves only when its activity is destroyed.
     */
    public static final ArrayList activityList = new ArrayList();

    public static Context getContext() {
        // Prefers an explicitly set context, otherwise the application, which is null before init.
        return context != null ? context : application;
    }

    public static void init(final Application app) {
        AdSdkLog.w("OxApplicationHelper", "Application is " + app);
        // Later calls are ignored, so only the first application registers callbacks.
        if (application != null) {
            return;
        }
        application = app;
        MediationConfig.INSTANCE.setMediation(0, null);
        AdSdkLog.w("OxApplicationHelper", "app is " + application);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activityList.contains(activity)) {
                    activityList.remove(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Removing first keeps each activity in the list once and moves a restarted one to
                // the end.
                activityList.remove(activity);
                activityList.add(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        });
    }

    public static Context getCurrentContext() {
        AdSdkLog.d("OxApplicationHelper", "activityList size is " + activityList.size());
        // With no started activity this returns the context field, not the application, so the
        // result can be null.
        return activityList.size() > 0 ? (Context)  activityList.get(activityList.size() - 1) : context;
    }
}
