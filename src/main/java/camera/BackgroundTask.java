/*
 * Runs one of many unrelated jobs, picked in run by taskId, and casts payload to the type that job
 * expects. The caller must pair each id with the right payload type, or the cast in run throws
 * ClassCastException. The jobs include closing a processing pipeline, loading emoji font metadata
 * for a callback, handing on a queued session request, UI animations, refreshing the installed-app
 * list and the authentication history into LiveData, and recreating an activity. Any id not listed
 * goes to the default branch, which treats payload as a BarcodeAnalyzer.
 */
package camera;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.View;

import com.adsdk.android.ads.loadcontroller.OxAdStrategy;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.authenticator.AuthenticatorViewModel;
import app.billing.ui.AnimatorEndListener;
import capture.PendingCapture;
import capture.ProcessingPipeline;
import capture.QrEncoder;
import capture.SessionController;
import capture.SessionRequest;
import app.creator.AppViewModel;
import app.creator.ListItem;
import emoji.FontMetadataLoader;
import emojidata.EmojiMetadata;
import executors.TaskQueue;
import fonts.FontResult;
import futures.CancellableTask;
import handlers.TimeoutHandler;
import app.history.HistoryDbHelper;
import app.history.HistoryStore;
import jobs.JobHandle;
import jobs.Jobs;
import loader.Prefs;
import app.version.VersionUtils;
import observer.AppsObserver;
import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.LanguageActivity;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;
import recreate.RecreateHelper;
import recreate.RecreateWatcher;
import app.scan.page.BarcodeAnalyzer;
import app.scan.page.ScanFragment;
import tasks.TaskRunner;
import typeface.TypefaceFactory;
import util.FileMapper;

public final class BackgroundTask implements Runnable {

    /**
     * Selects the branch in run; payload must be an instance of the class that branch casts to.
     */
    public final int taskId;
    public final Object payload;

    public BackgroundTask(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * Closes the reader, releases the surface and notifies the close listener. The closed flag is
     * read and set under the pipeline's lock, so a repeated or concurrent call does nothing once
     * the first has finished. If one of the three calls throws, closed stays false and a later
     * call runs them again.
     */
    private void releaseResources() {
        ProcessingPipeline destroyable = (ProcessingPipeline) this.payload;
        synchronized (destroyable.lock) {
            if (!destroyable.closed) {
                destroyable.reader.close();
                destroyable.surface.release();
                destroyable.closeListener.onClosed();
                destroyable.closed = true;
            }
        }
    }

    /**
     * Fetches the font, builds a Typeface from it, maps the font file and parses emoji metadata
     * from that buffer, then passes the result to req.callback.onLoaded. Any failure on the way,
     * including a non-zero fetch result code, goes to onFailed instead. cleanUp runs on both
     * paths.
     */
    private void loadFontTypeface() {
        FontMetadataLoader req = (FontMetadataLoader) this.payload;

        // If no callback is registered at the start, nothing is fetched and cleanUp is not called.
        synchronized (req.lock) {
            if (req.callback == null) {
                return;
            }
        }
        try {
            FontResult fetchResult = req.fetchFont();
            int resultCode = fetchResult.resultCode;
            if (resultCode == 2) {
                synchronized (req.lock) {
                }
            }
            // Every code other than 0, including 2, becomes a RuntimeException and is reported
            // through onFailed by the catch below.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            EmojiMetadata metadataRepo;
            try {
                // Each Trace section is closed by its own finally, so begin and end calls stay
                // balanced even when building the typeface or parsing the metadata throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = req.context;
                FontResult[] fonts = {fetchResult};
                Typeface typeface = TypefaceFactory.impl.createFromFonts(context, fonts, 0);
                MappedByteBuffer byteBuffer = FileMapper.mapFile(req.context, fetchResult.uri);
                // If either the mapped buffer or the typeface is null, the failure path is taken.
                if (byteBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new EmojiMetadata(typeface, VersionUtils.readMetadata(byteBuffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because it may have been cleared while
            // loading ran; if it is null, the metadata is dropped but cleanUp still runs.
            synchronized (req.lock) {
                Prefs callback = req.callback;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            req.cleanUp();
        } catch (Throwable th) {
            // An exception thrown by onLoaded itself also lands here, so onFailed can follow an
            // onLoaded call and cleanUp then runs only from this branch.
            synchronized (req.lock) {
                Prefs failedCallback = req.callback;
                if (failedCallback != null) {
                    failedCallback.onFailed(th);
                }
            }
            req.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                CameraTaskQueue.drain((CameraTaskQueue) this.payload);
                return;
            case 1:
                Jobs.finish(((JobHandle) this.payload).target);
                return;
            case 2:
                // Under the controller's lock, clears pendingTask and takes at most one queued
                // request. It nulls pendingRequest before submitting, so the same request is not
                // submitted twice.
                SessionController controller = (SessionController) this.payload;
                synchronized (controller.lock) {
                    controller.pendingTask = null;
                    SessionRequest request = controller.pendingRequest;
                    if (request != null) {
                        controller.pendingRequest = null;
                        controller.submit(request);
                    }
                }
                return;
            case 3:
                ((QrEncoder) this.payload).flush();
                return;
            // quitSafely lets messages already due in the thread's queue run before its looper
            // stops.
            case 4:
                ((HandlerThread) this.payload).quitSafely();
                return;
            case 5:
                releaseResources();
                return;
            // Passing true lets a running computation be interrupted.
            case 6:
                ((PendingCapture) this.payload).future.cancel(true);
                return;
            case 7:
                // Sweeps the flash view from 0 to the container width plus its own width, so it
                // ends fully past the container's right edge. For example, a 300 px container and
                // a 40 px view give a travel of 340 px. The sweep restarts from 0 every 1800 ms
                // without end. Both widths are 0 before layout, so run this only after the views
                // are laid out.
                LanguageActivity languageActivity = (LanguageActivity) this.payload;
                View flashView = languageActivity.findViewById(R.id.iv_flash);
                int containerWidth = languageActivity.findViewById(R.id.iv_flash_container).getWidth();
                ObjectAnimator animator = ObjectAnimator.ofFloat(flashView, "translationX", 0f, containerWidth + flashView.getWidth());
                languageActivity.animator = animator;
                animator.setDuration(1800);
                languageActivity.animator.setRepeatCount(ObjectAnimator.INFINITE);
                languageActivity.animator.setRepeatMode(ObjectAnimator.RESTART);
                languageActivity.animator.start();
                return;
            case 8:
                DeviceStateWatcher deviceWatcher = (DeviceStateWatcher) this.payload;
                // Only device state 2 triggers update(false); every other state leaves the device
                // untouched.
                if (deviceWatcher.device.state == 2) {
                    deviceWatcher.device.update(false);
                    return;
                }
                return;
            case 9:
                ((CancellableTask) this.payload).cancel(true);
                return;
            case 10:
                BillingActivity activity = (BillingActivity) this.payload;
                // A shake whose offsets shrink from 25 px to 15 px to 6 px and back to 0 over 1000
                // ms, after a 200 ms delay.
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(activity.yearlySubLayout, "translationX", 0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
                animator2.setDuration(1000);
                animator2.setStartDelay(200);
                View flashView2 = activity.flashView;
                int containerWidth2 = activity.yearlySubLayout.getWidth();
                // The flash sweep travels the yearly layout's width plus the flash view's width in
                // 800 ms.
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(activity.flashView, "translationX", 0f, containerWidth2 + flashView2.getWidth());
                animator3.setDuration(800);
                // Each animator gets an AnimatorEndListener that holds the other animator; only
                // the shake is started here.
                animator3.addListener(new AnimatorEndListener(activity, animator2, 0));
                animator2.addListener(new AnimatorEndListener(activity, animator3, 1));
                animator2.start();
                return;
            case 11:
                OxAdStrategy.runScheduled((OxAdStrategy) this.payload);
                return;
            case 12:
                AppViewModel appViewModel = (AppViewModel) this.payload;
                // Reads every installed package and keeps only those without the system flag, each
                // with its label and icon.
                PackageManager packageManager = BarcodeApplication.instance.getApplicationContext().getPackageManager();
                List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
                ArrayList newApps = new ArrayList();
                for (PackageInfo packageInfo : installedPackages) {
                    // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM, so only the apps that the user
                    // installed are listed.
                    if ((packageInfo.applicationInfo.flags & 1) == 0) {
                        newApps.add(new ListItem(packageInfo.packageName, packageInfo.applicationInfo.loadLabel(packageManager).toString(), packageInfo.applicationInfo.loadIcon(packageManager)));
                    }
                }
                // ArrayList.equals compares element by element, so observers get a new value only
                // when the list has changed. postValue allows the call from a background thread.
                if (!newApps.equals(appViewModel.allApps.getValue())) {
                    appViewModel.allApps.postValue(newApps);
                    return;
                }
                return;
            case 13:
                loadFontTypeface();
                return;
            case 14:
                // A finishing activity is left alone; on API 28 and later the plain recreate is
                // used.
                Activity activity2 = (Activity) this.payload;
                if (activity2.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    activity2.recreate();
                    return;
                }
                // Below API 28 the activity is relaunched through reflection where possible
                boolean needsRelaunch = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                Method relaunchMethod = RecreateHelper.relaunchMethod;
                // On API 26 and 27 the reflective path needs relaunchMethod. Every branch falls
                // back to recreate when neither performStop variant was resolved, or when the
                // token or activity thread read below is null.
                if (!needsRelaunch || relaunchMethod != null) {
                    if (RecreateHelper.performStopTwoArgs == null && RecreateHelper.performStopThreeArgs == null) {
                        activity2.recreate();
                        return;
                    }
                    try {
                        Object token = RecreateHelper.tokenField.get(activity2);
                        if (token == null) {
                            activity2.recreate();
                            return;
                        }
                        Object activityThread = RecreateHelper.threadField.get(activity2);
                        if (activityThread == null) {
                            activity2.recreate();
                            return;
                        }
                        Application application = activity2.getApplication();
                        // The watcher is registered for lifecycle callbacks before the relaunch. A
                        // TimeoutHandler with the watcher and token is posted before it, and one
                        // with the application and watcher is posted in finally, so the second one
                        // is posted even if invoke throws.
                        RecreateWatcher watcher = new RecreateWatcher(activity2);
                        application.registerActivityLifecycleCallbacks(watcher);
                        Handler mainHandler = RecreateHelper.mainHandler;
                        mainHandler.post(new TimeoutHandler(26, watcher, token));
                        boolean relaunchDirectly = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                        try {
                            // Only API 26 and 27 call relaunchMethod on the activity thread with
                            // the token; lower levels use recreate, with the watcher still
                            // registered.
                            if (relaunchDirectly) {
                                relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                            } else {
                                activity2.recreate();
                            }
                        } finally {
                            mainHandler.post(new TimeoutHandler(27, application, watcher));
                        }
                    } catch (Throwable ignored) {
                        // Any reflective failure, including one thrown by invoke after the finally
                        // has posted its handler, ends in a plain recreate.
                        activity2.recreate();
                        return;
                    }
                } else {
                    activity2.recreate();
                    return;
                }
                return;
            case 15:
                TaskRunner runner = (TaskRunner) this.payload;
                // Wraps the runner in an AppsObserver and queues it on the runner's executor,
                // which must be a TaskQueue.
                AppsObserver appsObserver = new AppsObserver(runner, 19);
                ((TaskQueue) runner.executor).enqueue(appsObserver);
                return;
            case 16:
                AuthenticatorViewModel viewModel = (AuthenticatorViewModel) this.payload;
                // Reads history rows whose is_new_authentication is 1, newest timestamp first, and
                // posts them only if they differ from the current LiveData value.
                HistoryStore store = HistoryStore.getInstance();
                ArrayList entries = new ArrayList();
                SQLiteDatabase db = ((HistoryDbHelper) store.dbHelper).getReadableDatabase();
                try {
                    Cursor cursor = db.query("history", HistoryStore.ALL_HISTORY_COLUMNS, "is_new_authentication = ? ", new String[]{"1"}, null, null, "timestamp DESC");
                    if (cursor != null) {
                        try {
                            while (cursor.moveToNext()) {
                                entries.add(HistoryStore.readItem(cursor));
                            }
                        } catch (Throwable th) {
                            // The cursor is closed on the error path too; an error from close is
                            // attached as suppressed to the original, which is then rethrown.
                            try {
                                cursor.close();
                            } catch (Throwable closeError) {
                                th.addSuppressed(closeError);
                            }
                            throw th;
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (SQLException e) {
                    // A SQLException is only printed, so the rows read before it, possibly none,
                    // are still compared and may be posted.
                    e.printStackTrace();
                }
                if (!entries.equals(viewModel.historyLiveData.getValue())) {
                    viewModel.historyLiveData.postValue(entries);
                    return;
                }
                return;
            default:
                // Dark with the fragment not ready shows the flashlight indicator, and not dark
                // hides it. Dark with the fragment ready leaves the indicator as it is.
                BarcodeAnalyzer analyzer = (BarcodeAnalyzer) this.payload;
                boolean isDark = analyzer.isDark;
                ScanFragment fragment = analyzer.darkListener.config;
                if (isDark && !fragment.isReady) {
                    fragment.flashlightButton.setIndicating(true);
                    return;
                } else if (!isDark) {
                    fragment.flashlightButton.setIndicating(false);
                    return;
                }
                return;
        }
    }
}
