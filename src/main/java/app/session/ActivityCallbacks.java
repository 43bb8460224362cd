package app.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import analytics.Analytics;

import app.prefs.Prefs;

/**
 * Watches for the first activity opened after install. It is registered only while
 * "pref_bool_first_open_activity" is unset or true; the first created activity is logged, the flag
 * is cleared and the callbacks are removed.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final Context context;

    public ActivityCallbacks(Application application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Prefs.put(context, "pref_bool_first_open_activity", Boolean.FALSE);
        Bundle bundle = new Bundle();
        bundle.putString("activity", activity.getClass().getSimpleName());
        Analytics.logEvent("first_open_activity", bundle);
        application.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
