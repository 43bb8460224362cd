/*
 * Runnable whose integer kind, fixed at construction, picks one of five actions when run. Kind 0
 * schedules a periodic job for StayJobService. Kind 1 starts StayService unless it is already
 * running. Kind 2 hands a kind 3 task to a fresh single-thread executor, and kind 3 writes the app
 * profile through ProfileInstaller. Any other kind syncs application locales and then sets
 * UiDelegate's static localesSynced flag.
 */
package app.callbacks;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import androidx.window.layout.p;

import app.intent.IntentHelper;

import androidx.core.app.AppLocalesStorageHelper;
import androidx.core.os.LocaleListCompat;
import androidx.profileinstaller.ProfileInstaller;

import appcompat.LocaleManagers;
import appcompat.UiDelegate;
import appcompat.UiDelegateImpl;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import qrcode.reader.barcode.scanner.stay.StayJobService;
import qrcode.reader.barcode.scanner.stay.StayService;

public final class DelayedTask implements Runnable {
    /**
     * Selects the branch in run; every value other than 0 to 3 falls to the locale branch.
     */
    public final int kind;
    public final Context context;

    public DelayedTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        switch (this.kind) {
            case 0:
                int jobDefault = StayJobService.defaultValue;
                // Job id 10 is fixed, so scheduling again replaces the earlier job with that id
                // instead of adding another.
                JobInfo.Builder builder = new JobInfo.Builder(10, new ComponentName(context.getPackageName(), StayJobService.class.getName()));
                // The period is 3600000 ms (one hour) on API 24 and up, otherwise 300000 ms (five
                // minutes).
                if (Build.VERSION.SDK_INT >= 24) {
                    builder.setPeriodic(3600000L);
                } else {
                    builder.setPeriodic(300000L);
                }
                int jobSdk = Build.VERSION.SDK_INT;
                // The job is kept across reboots only below API 23 or when this check on the
                // context returns 0.
                if (jobSdk < 23 || com.google.android.gms.internal.ads.zxa01.l(context) == 0) {
                    builder.setPersisted(true);
                }
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                // If the scheduler service is unavailable, nothing is scheduled and no error is
                // raised.
                if (jobScheduler != null) {
                    jobScheduler.schedule(builder.build());
                    return;
                }
                return;
            case 1:
                int serviceDefault = StayService.defaultValue;
                if (IntentHelper.isStayServiceRunning(context)) {
                    return;
                }
                Intent intent = new Intent(context, StayService.class);
                try {
                    context.startService(intent);
                    return;
                } catch (Exception unused) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        new Handler(Looper.getMainLooper()).post(new p(17, context, intent));
                        return;
                    }
                    return;
                }
            case 2:
                // Core size 0, maximum 1 and zero keep-alive let the single worker thread end once
                // the profile write is done, and run returns without waiting for it.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new DelayedTask(context, 3));
                return;
            case 3:
                ProfileInstaller.writeProfile(context);
                return;
            default:
                int localeSdk = Build.VERSION.SDK_INT;
                // Below API 33 nothing is migrated and only the synced flag is set.
                if (localeSdk >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 means the holder component is enabled; because this branch enables
                    // it at the end, the migration runs only until it has completed once.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListCompat locales;
                        if (localeSdk >= 33) {
                            // Use the locale manager of the first live delegate that still has a context
                            Object localeManager = null;
                            Iterator it = UiDelegate.activeDelegates.iterator();
                            while (it.hasNext()) {
                                UiDelegate delegate = (UiDelegate) ((WeakReference) it.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((UiDelegateImpl) delegate).context;
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService("locale");
                                break;
                            }
                            // With no live delegate context, the locales count as empty and the
                            // stored tags are applied.
                            if (localeManager != null) {
                                LocaleList list = LocaleManagers.getApplicationLocales(localeManager);
                                locales = LocaleListCompat.wrap(list);
                            } else {
                                locales = LocaleListCompat.getEmptyLocaleList();
                            }
                        } else {
                            locales = UiDelegate.requestedLocales;
                            if (locales == null) {
                                locales = LocaleListCompat.getEmptyLocaleList();
                            }
                        }
                        // Stored tags are pushed to the system only when it reports no app
                        // locales, so locales already set there are kept.
                        if (locales.isEmpty()) {
                            String localeTags = AppLocalesStorageHelper.readLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleManagers.setApplicationLocales(systemService, LocaleList.forLanguageTags(localeTags));
                            }
                        }
                        // Flag 1 asks that the app not be killed by the change; the enabled state
                        // makes later runs skip the migration.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                        UiDelegate.localesSynced = true;
                        return;
                    }
                }
                UiDelegate.localesSynced = true;
                return;
        }
    }
}
