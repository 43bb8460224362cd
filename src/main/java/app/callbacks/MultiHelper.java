/*
 * Gathers many unrelated roles in one class. The constructor picks the role: it sets kind and
 * fills the two untyped slots, payload and extra, and that role's methods cast those slots back to
 * the types they expect. The roles are building and posting the app's notifications, scheduling a
 * daily push through WorkManager, opening camera capture sessions and turning capture results into
 * EXIF tags, computing Reed-Solomon check symbols, resolving transport backend factories from
 * manifest metadata, querying work dependencies, collecting emoji spans, wrapping action-mode
 * callbacks and sharing window insets among children. Several roles cache lazily in a slot: the
 * tool notification, the notification manager, the backend map, the span builder and the generator
 * polynomials. The first call does the work and later calls reuse the cached value.
 */
package app.callbacks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RemoteViews;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.g_2;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.j_2;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import actionbar.ActionBarHost;
import actionbar.CompatCallback;
import actionbar.ModeAnimListener;

import actionmode.ActionModeHandle;
import actionmode.ModeCallback;

import async.FutureResultCallback;
import async.TimeoutHandler;

import camera.StateOrdinals;
import camera.SupportedSurfaces;

import cameracompat.CameraAccessFailure;
import cameracompat.CameraManagerWrapper;
import cameracompat.HandlerHolder;
import cameracompat.SessionCallbackAdapter;

import checks.StatusBarHelper;

import androidx.core.content.ContextCompat;

import core.InitException;
import core.RequestCancelled;
import core.SurfaceResult;

import database.SqlDatabase;
import database.SqlQuery;

import edittext.EditTextWatcher;
import edittext.WatcherEditableFactory;

import emoji.EmojiMatch;
import emoji.MatchCallback;
import emoji.MatchSpan;
import emoji.SpanBuilder;

import factories.SharedFactory;

import fonts.FontResult;

import functional.ResultConsumer;

import futures.BaseCreatorFragment;

import handles.DelegateHandle;

import imaging.ExifBuilder;
import imaging.MainHandler;

import layout.ChildInsetsLayout;

import menu.MenuModel;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import preview.TexturePreview;
import preview.TextureReleaseCallback;

import reedsolomon.GaloisField;
import reedsolomon.GaloisPoly;

import app.install.AppConfig;
import app.install.InstallTracker;

import requests.ProductRequestBuilder;

import session.OutputSpec;
import session.SessionDetails;
import session.SessionSettings;

import text.ValueVector;

import app.version.VersionUtils;

import viewsupport.AnimatorHandle;
import viewsupport.InsetsListener;
import viewsupport.InsetsRequester;
import viewsupport.InsetsWrapper;
import viewsupport.ViewHelper;

import workdata.EntityInsertAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.SplashActivity;
import qrcode.reader.barcode.scanner.stay.StayPushWorker;

/**
 * Implements several callback interfaces at once, but each method reads payload and extra through
 * a fixed cast. A method therefore works only on an instance built by the matching constructor,
 * and elsewhere it can throw ClassCastException.
 */
public class MultiHelper implements InsetsListener, FutureResultCallback, j_2, InstallReferrerStateListener, MatchCallback, ModeCallback {
    /**
     * Set once per instance. onSuccess, onFailure and toString switch on it, with dedicated
     * branches for 2, 11 and 8, while most other methods never read it.
     */
    public final int kind;
    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see a fully
     * assigned object.
     */
    public static volatile MultiHelper instance;
    /**
     * Role-specific slot. Depending on the constructor it holds a Galois field, database, camera
     * device, wrapped callback, reusable Rect or colour array; getNotification and handleMatch
     * fill it lazily.
     */
    public Object payload;
    /**
     * Second role-specific slot. getBackendFactory and getNotificationManager read null as "not
     * yet computed" and store their cache here.
     */
    public Object extra;

    public MultiHelper(int kind, Object extra, Object payload) {
        this.kind = kind;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Builds, but does not post, a notification on the guide channel whose custom layout opens
     * SplashActivity. notification_type 1 and request code 300 keep its PendingIntent apart from
     * those of buildPushRemoteViews (101) and getNotification (100 and 200).
     */
    public static Notification buildGuideNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.barcode.scanner.notification.guide");
        builder.setSmallIcon(R.drawable.ic_stat_app);
        // Priority 2 is NotificationCompat.PRIORITY_MAX.
        builder.setPriority(2);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.guide_notification_layout);
        builder.setContent(remoteViews);
        builder.setBadgeIconType(Notification.BADGE_ICON_SMALL);

        Intent intent = new Intent(context, SplashActivity.class);
        // Starting the splash screen with CLEAR_TASK replaces any activity stack the app already
        // had, so the tap always lands on a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("notification_type", 1);
        intent.putExtra("notification_bundle", bundle);
        builder.setContentIntent(PendingIntent.getActivity(context, 300, intent, pendingIntentFlags()));

        return builder.build();
    }

    /**
     * Returns only the layout, with its click target opening SplashActivity with notification_type
     * 2; the caller attaches it to a notification.
     */
    public static RemoteViews buildPushRemoteViews(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.regular_push_notification_layout);

        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("notification_type", 2);
        intent.putExtra("notification_bundle", bundle);
        remoteViews.setOnClickPendingIntent(R.id.rv_push_notification, PendingIntent.getActivity(context, 101, intent, pendingIntentFlags()));

        return remoteViews;
    }

    /**
     * Lazily creates the shared instance with kind 0 and both slots null. The second null check
     * inside the lock stops two racing threads from each creating and publishing their own
     * instance.
     */
    public static MultiHelper getInstance() {
        if (instance == null) {
            synchronized (MultiHelper.class) {
                if (instance == null) {
                    MultiHelper helper = new MultiHelper(0, false);
                    helper.payload = null;
                    helper.extra = null;
                    instance = helper;
                }
            }
        }
        return instance;
    }

    /**
     * Queues one StayPushWorker run a day later (86,400,000 ms) under the unique name
     * RegularPushWork. REPLACE cancels any pending run with that name, so repeated calls move the
     * run back instead of stacking runs.
     */
    public static void scheduleRegularPush(Context context) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(StayPushWorker.class);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.setInitialDelay(86400000, unit);
        // Rejects a delay whose sum with the current time would pass Long.MAX_VALUE. With a
        // one-day delay this trips only if the clock reads within a day of that maximum.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= unit.toMillis(86400000)) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
        }
        builder.addTag("RegularPushWork");
        OneTimeWorkRequest request = builder.build();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        List requests = Collections.singletonList(request);
        new WorkContinuationImpl(workManager, "RegularPushWork", ExistingWorkPolicy.REPLACE, requests).enqueue();
    }

    /**
     * Throws NullPointerException for a null device, settings or state callback, and
     * IllegalArgumentException for a null output list or executor. openCaptureSession runs it
     * before touching the camera.
     */
    public static void validateSessionConfig(CameraDevice device, SessionSettings config) {
        Objects.requireNonNull(device);
        Objects.requireNonNull(config);
        SessionDetails sessionConfig = config.details;
        Objects.requireNonNull(sessionConfig.getStateCallback());
        List outputConfigList = sessionConfig.getOutputConfigurations();
        if (outputConfigList == null) {
            throw new IllegalArgumentException("Invalid output configurations");
        }
        if (sessionConfig.getExecutor() == null) {
            throw new IllegalArgumentException("Invalid executor");
        }
        device.getId();
        for (OutputSpec outputConfig : (List<OutputSpec>) outputConfigList) {
            outputConfig.impl.getPhysicalCameraId();
        }
    }

    /**
     * Android 12 (API 31, S) requires each PendingIntent to declare its mutability, so IMMUTABLE
     * is added from there on. UPDATE_CURRENT makes a matching existing PendingIntent take the new
     * extras.
     */
    public static int pendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Keeps each output's surface in list order. An empty list gives an empty ArrayList; a null
     * list throws at size().
     */
    public static ArrayList extractSurfaces(List outputConfigList) {
        ArrayList surfaceList = new ArrayList(outputConfigList.size());
        for (OutputSpec output : (List<OutputSpec>) outputConfigList) {
            surfaceList.add(output.impl.getSurface());
        }
        return surfaceList;
    }

    /**
     * Treats the first length - twoS entries as data and divides the data polynomial times x^twoS
     * by the cached generator of degree twoS. It then overwrites the last twoS entries with the
     * remainder, which are the Reed-Solomon check symbols. Example: 10 entries with twoS 4 keep
     * entries 0..5 as data and rewrite entries 6..9.
     */
    public void correctErrors(int twoS, int[] codewordBytes) {
        if (twoS == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = codewordBytes.length - twoS;
        // Check symbols must leave at least one data entry; twoS equal to or above the array
        // length is rejected here.
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // Generator polynomials are cached in the extra list
        ArrayList<GaloisPoly> ecPoly = (ArrayList<GaloisPoly>) extra;
        GaloisField field = (GaloisField) payload;
        // Extends the cache only when the needed degree is missing. With only the seed [1] cached
        // and twoS 2, the loop builds degrees 1 and 2 and stores both, so later calls with twoS up
        // to 2 reuse them.
        if (twoS >= ecPoly.size()) {
            GaloisPoly lastPoly = ecPoly.get(ecPoly.size() - 1);
            int i = ecPoly.size();
            while (i <= twoS) {
                // Multiply the last generator by (x + alpha^(i - 1 + generatorBase))
                int[] factor = new int[2];
                factor[0] = 1;
                // The factor is x + alpha^(i - 1 + generatorBase), stored highest degree first, so
                // index 1 is the constant term.
                factor[1] = field.expTable[i - 1 + field.generatorBase];
                if (factor[0] == 0) {
                    int firstNonZero;
                    for (firstNonZero = 1; firstNonZero < 2 && factor[firstNonZero] == 0; firstNonZero++) {}
                    if (firstNonZero == 2) {
                        factor = new int[]{0};
                    } else {
                        int trimmedLength = 2 - firstNonZero;
                        int[] trimmed = new int[trimmedLength];
                        System.arraycopy(factor, firstNonZero, trimmed, 0, trimmedLength);
                        factor = trimmed;
                    }
                }
                GaloisField polyField = lastPoly.field;
                if (!polyField.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                if (!lastPoly.isZero() && factor[0] != 0) {
                    int[] lastCoefficients = lastPoly.coefficients;
                    int lastLength = lastCoefficients.length;
                    int factorLength = factor.length;
                    // Schoolbook product: the terms at positions a and b land at a + b, and
                    // addition in this field is XOR, so ^= accumulates. A degree-d polynomial
                    // times a linear factor yields d + 2 coefficients.
                    int[] product = new int[lastLength + factorLength - 1];
                    for (int a = 0; a < lastLength; a++) {
                        int coefficient = lastCoefficients[a];
                        for (int b = 0; b < factorLength; b++) {
                            product[a + b] ^= polyField.multiply(coefficient, factor[b]);
                        }
                    }
                    lastPoly = new GaloisPoly(polyField, product);
                } else {
                    lastPoly = polyField.zero;
                }
                // Cache index i always holds the degree-i generator, which ecPoly.get(twoS) below
                // relies on.
                ecPoly.add(lastPoly);
                i++;
            }
        }
        GaloisPoly generator = ecPoly.get(twoS);
        int[] data = new int[dataBytes];
        // Only the data part is copied. The check-symbol entries are recomputed, so their incoming
        // values never affect the result.
        System.arraycopy(codewordBytes, 0, data, 0, dataBytes);
        if (dataBytes == 0) {
            throw new IllegalArgumentException();
        }

        // Strip leading zero coefficients from the data polynomial
        if (dataBytes > 1 && data[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < dataBytes && data[firstNonZero] == 0; firstNonZero++) {}
            if (firstNonZero == dataBytes) {
                data = new int[]{0};
            } else {
                int trimmedLength = dataBytes - firstNonZero;
                int[] trimmed = new int[trimmedLength];
                System.arraycopy(data, firstNonZero, trimmed, 0, trimmedLength);
                data = trimmed;
            }
        }
        if (twoS < 0) {
            throw new IllegalArgumentException();
        }
        // Multiply the data polynomial by x^twoS
        int dataLength = data.length;
        // Coefficients run highest degree first, so twoS trailing zero slots after the data shift
        // every term up by twoS degrees. Multiplying by 1 leaves each value unchanged.
        int[] shifted = new int[dataLength + twoS];
        for (int k = 0; k < dataLength; k++) {
            shifted[k] = field.multiply(data[k], 1);
        }
        GaloisPoly dataPoly = new GaloisPoly(field, shifted);
        if (!field.equals(generator.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generator.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }

        int[] generatorCoefficients = generator.coefficients;
        // Index length - 1 - degree picks the highest-degree nonzero coefficient, which is index 0
        // when the array has no leading zeros.
        int denominatorLeadingTerm = generatorCoefficients[generatorCoefficients.length - 1 - generator.getDegree()];
        int inverseDenominatorLeadingTerm;
        if (denominatorLeadingTerm == 0) {
            throw new ArithmeticException();
        }
        // Takes the inverse of the leading term from the exp table at index size - 1 - log(x); for
        // example, size 256 and log(x) 3 give index 252. The two exponents then sum to size - 1.
        inverseDenominatorLeadingTerm = field.expTable[field.size - field.logTable[denominatorLeadingTerm] - 1];
        GaloisPoly zero = field.zero;
        GaloisPoly quotient = zero;
        // Polynomial long division; only the remainder is used
        while (dataPoly.getDegree() >= generator.getDegree() && !dataPoly.isZero()) {
            int degreeDifference = dataPoly.getDegree() - generator.getDegree();
            // scale is leading(data) divided by leading(generator), the factor that makes the
            // scaled generator's top term equal dataPoly's.
            int scale = field.multiply(dataPoly.coefficients[dataPoly.coefficients.length - 1 - dataPoly.getDegree()], inverseDenominatorLeadingTerm);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GaloisField generatorField = generator.field;
            GaloisPoly term;
            if (scale == 0) {
                term = generatorField.zero;
            } else {
                int generatorLength = generatorCoefficients.length;
                // The degreeDifference zero slots after the scaled coefficients multiply the
                // generator by x^degreeDifference, so its top term lines up with dataPoly's.
                int[] product = new int[generatorLength + degreeDifference];
                for (int k = 0; k < generatorLength; k++) {
                    product[k] = generatorField.multiply(generatorCoefficients[k], scale);
                }
                term = new GaloisPoly(generatorField, product);
            }
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GaloisPoly iterationQuotient;
            if (scale == 0) {
                iterationQuotient = zero;
            } else {
                int[] monomial = new int[degreeDifference + 1];
                monomial[0] = scale;
                iterationQuotient = new GaloisPoly(field, monomial);
            }
            quotient = quotient.addOrSubtract(iterationQuotient);
            dataPoly = dataPoly.addOrSubtract(term);
        }
        GaloisPoly remainder = dataPoly;

        int[] coefficients = remainder.coefficients;
        // Left-pads a short remainder with zeros. For example, twoS 4 and remainder [3, 9] write
        // 0, 0, 3, 9 into the last four entries.
        int numZeroCoefficients = twoS - coefficients.length;
        for (int j = 0; j < numZeroCoefficients; j++) {
            codewordBytes[dataBytes + j] = 0;
        }
        System.arraycopy(coefficients, 0, codewordBytes, dataBytes + numZeroCoefficients, coefficients.length);
    }

    /**
     * On the first call, reads the TransportBackendDiscovery service metadata into a name-to-class
     * map cached in extra. It then looks up the name and creates that class through its
     * no-argument constructor. A missing name, or a failure that one of the catches below handles,
     * logs and returns null.
     */
    public CctBackendFactory getBackendFactory(String name) {
        if (extra == null) {
            // read factories from Metadata
            Context context = (Context) payload;
            Map<String, String> factories;
            Bundle metadata;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ComponentName service = new ComponentName(context, TransportBackendDiscovery.class);
                    ServiceInfo info =
                            packageManager.getServiceInfo(service, PackageManager.GET_META_DATA);
                    if (info != null) {
                        metadata = info.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            // A failed lookup still caches an empty map, so later calls return null without asking
            // the PackageManager again.
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                factories = Collections.emptyMap();
            } else {
                HashMap<String, String> providers = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object rawValue = metadata.get(key);
                    if (rawValue instanceof String) {
                        // Only String values under keys with the eight-character backend: prefix
                        // count, and substring(8) drops that prefix. So key backend:my.Factory
                        // with value "a, b" maps both a and b to my.Factory, and blank tokens are
                        // skipped.
                        if (key.startsWith("backend:")) {
                            String name_ = (String) rawValue;
                            // the string may contain multiple names separated by ,
                            // tokenize it here and add all to the map.
                            String[] split = name_.split(",", -1);
                            for (String sample : split) {
                                String trimmedSample = sample.trim();
                                if (!trimmedSample.isEmpty()) {
                                    // A name listed under two keys keeps whichever key the
                                    // iteration visits last, because put overwrites the earlier
                                    // entry.
                                    providers.put(trimmedSample, key.substring(8));
                                }
                            }
                        }
                    }
                }
                factories = providers;
            }
            extra = factories;
        }
        String className = ((Map<String, String>) extra).get(name);
        if (className == null) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            // If the class is not a CctBackendFactory, asSubclass throws ClassCastException, which
            // none of the catches below handle.
            Class<? extends CctBackendFactory> backendClass =
                    clazz.asSubclass(CctBackendFactory.class);
            // Instantiate through the zero-arg constructor.
            Constructor<? extends CctBackendFactory> constructor = backendClass.getDeclaredConstructor();
            return constructor.newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
        }
        return null;
    }

    /**
     * Returns the work_spec_id of every row that names the given id as its prerequisite. A null id
     * binds SQL NULL, which "=" never matches, so the result is an empty list.
     */
    public ArrayList getDependentWorkIds(String workSpecId) {
        String sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
        SqlQuery stmt = SqlQuery.acquire(1, sql);
        if (workSpecId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, workSpecId);
        }
        SqlDatabase database = (SqlDatabase) payload;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(stmt);
        try {
            // The list is sized to the row count up front and filled from column 0 in cursor
            // order.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
            stmt.release();
        }
    }

    /**
     * Maps the capture result's flash state to codes: 1 when absent or unrecognised, 2 for
     * unavailable or charging, 3 for ready, 4 for fired or partial. writeExifData and its name
     * table use the same codes.
     */
    public int getFlashState() {
        final CaptureResult.Key<Integer> flashStateKey = CaptureResult.FLASH_STATE;
        CaptureResult captureResult = (CaptureResult) extra;
        Integer flash = captureResult.get(flashStateKey);
        if (flash == null) {
            return 1;
        }
        switch (flash) {
            case CaptureResult.FLASH_STATE_UNAVAILABLE:
            case CaptureResult.FLASH_STATE_CHARGING:
                return 2;
            case CaptureResult.FLASH_STATE_READY:
                return 3;
            case CaptureResult.FLASH_STATE_FIRED:
            case CaptureResult.FLASH_STATE_PARTIAL:
                return 4;
            default:
                VersionUtils.logError("C2CameraCaptureResult", "Undefined flash state: " + flash);
                return 1;
        }
    }

    /**
     * Builds the ongoing tool notification once and caches it in payload. Later calls return that
     * same object even when passed a different context.
     */
    public Notification getNotification(Context context) {
        if (payload == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 a channel must exist before posting. The older channel id is deleted
                // first so only the replacement remains, and any failure there is ignored so the
                // new channel is still created.
                NotificationChannel channel = com.google.android.gms.common.zxa01.hn01jk();
                // Remove the older notification channel if it still exists
                try {
                    NotificationManagerCompat notificationManager = getNotificationManager(context);
                    NotificationChannel toolNotificationChannel;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        toolNotificationChannel = notificationManager.getNotificationChannel("com.barcode.scanner.notification");
                    } else {
                        toolNotificationChannel = null;
                    }
                    if (toolNotificationChannel != null) {
                        NotificationManagerCompat notificationManager2 = getNotificationManager(context);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            notificationManager2.deleteNotificationChannel("com.barcode.scanner.notification");
                        }
                    }
                } catch (Exception ignored) {
                }
                getNotificationManager(context).createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.barcode.scanner.notification_tool");
            builder.setSmallIcon(R.drawable.ic_stat_app);
            builder.setPriority(2);
            builder.setWhen(0L);
            builder.setCategory("service");

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putInt("notification_type", 0);
            bundle.putString("notification_event", "event_scan");
            intent.putExtra("notification_bundle", bundle);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent, pendingIntentFlags());
            remoteViews.setOnClickPendingIntent(R.id.tv_notification_scan, pendingIntent);

            // The same Intent and Bundle are reused for the create button. Extras alone don't tell
            // PendingIntents apart, so the distinct request codes 100 and 200 keep the scan
            // button's event_scan from being overwritten by event_create under
            // FLAG_UPDATE_CURRENT.
            bundle.putString("notification_event", "event_create");
            intent.putExtra("notification_bundle", bundle);
            pendingIntent = PendingIntent.getActivity(context, 200, intent, pendingIntentFlags());
            remoteViews.setOnClickPendingIntent(R.id.tv_notification_create, pendingIntent);

            builder.setContent(remoteViews);
            builder.setBadgeIconType(Notification.BADGE_ICON_SMALL);
            Notification notification = builder.build();
            // The ongoing and no-clear flags keep the notification from being swiped or cleared
            // away.
            notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            payload = notification;
        }
        return (Notification) payload;
    }

    /**
     * Opens a session on the camera device in payload through the surface-list API. It validates
     * the settings, refuses reprocessing input and session type 1, which that call can't express,
     * pairs the state callback with the configured executor, and passes the handler held in extra.
     */
    public void openCaptureSession(SessionSettings config) throws CameraAccessFailure {
        final CameraDevice cDevice = (CameraDevice) payload;
        MultiHelper.validateSessionConfig(cDevice, config);

        SessionDetails sessionConfig = config.details;

        if (sessionConfig.getInputConfiguration() != null) {
            throw new IllegalArgumentException("Reprocessing sessions not supported until API 23");
        }
        if (sessionConfig.getSessionType() == 1) {
            throw new IllegalArgumentException("High speed capture sessions not supported until API 23");
        }


        final SessionCallbackAdapter deviceStateCallback = new SessionCallbackAdapter(sessionConfig.getExecutor(), sessionConfig.getStateCallback());

        final List outputConfigList = sessionConfig.getOutputConfigurations();
        final ArrayList surfaceList = MultiHelper.extractSurfaces(outputConfigList);

        final Handler handler = ((HandlerHolder) extra).handler;
        try {
            cDevice.createCaptureSession(surfaceList, deviceStateCallback, handler);
        } catch (CameraAccessException e) {
            throw new CameraAccessFailure(e);
        }
    }

    @Override
    public boolean handleMatch(CharSequence text, int start, int end, EmojiMatch scriptRunIterator) {
        if ((scriptRunIterator.flags & 4) > 0) {
            return true;
        }

        if ((SpanBuilder) payload == null) {
            payload = new SpanBuilder(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        ((SharedFactory) extra).getClass();
        final MatchSpan scriptRun = new MatchSpan(scriptRunIterator);
        ((SpanBuilder) payload).setSpan(scriptRun, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionModeHandle mode, Menu menu) {
        ActionBarHost host = (ActionBarHost) extra;
        ViewGroup group = host.subDecor;
        WeakHashMap tags = ViewHelper.viewMap;
        InsetsRequester.requestApplyInsets(group);
        return ((ModeCallback) payload).onPrepareActionMode(mode, menu);
    }

    @Override
    public Object getResult() {
        return (SpanBuilder) payload;
    }

    @Override
    public void onDestroyActionMode(ActionModeHandle mode) {
        ((ModeCallback) payload).onDestroyActionMode(mode);
        ActionBarHost host = (ActionBarHost) extra;

        if (host.modePopup != null) {
            host.window.getDecorView().removeCallbacks(host.showPopupRunnable);
        }
        if (host.modeView != null) {
            AnimatorHandle previousAnimation = host.fadeAnimation;
            if (previousAnimation != null) {
                // Cancelling the previous fade keeps two animations from driving the same view's
                // alpha at once.
                previousAnimation.cancel();
            }
            AnimatorHandle fadeOut = ViewHelper.animate(host.modeView);
            fadeOut.alpha(0.0f);
            host.fadeAnimation = fadeOut;
            fadeOut.setListener(new ModeAnimListener(this, 2));
        }
        CompatCallback appCompatCallback = host.appCallback;
        if (appCompatCallback != null) {
            // host.actionMode is passed before it is nulled below, so the app callback receives
            // the mode that just ended.
            appCompatCallback.onSupportActionModeFinished(host.actionMode);
        }
        host.actionMode = null;
        ViewGroup group = host.subDecor;
        WeakHashMap tags = ViewHelper.viewMap;
        InsetsRequester.requestApplyInsets(group);
        host.updateBackCallbackState();
    }

    @Override
    public boolean onActionItemClicked(ActionModeHandle mode, MenuItem item) {
        return ((ModeCallback) payload).onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(ActionModeHandle mode, MenuModel menu) {
        return ((ModeCallback) payload).onCreateActionMode(mode, menu);
    }

    @Override
    public InsetsWrapper onApplyInsets(View v, InsetsWrapper originalInsets) {
        InsetsWrapper applied = ViewHelper.applyInsets(v, originalInsets);
        if (applied.impl.isConsumed()) {
            return applied;
        }
        // payload is a reusable Rect, so each call overwrites it instead of allocating a new one.
        Rect innerRect = (Rect) payload;
        int left = applied.getLeft();
        innerRect.left = left;
        int top = applied.getTop();
        innerRect.top = top;
        int right = applied.getRight();
        innerRect.right = right;
        int bottom = applied.getBottom();
        innerRect.bottom = bottom;
        ChildInsetsLayout layout = (ChildInsetsLayout) extra;
        int childCount = layout.getChildCount();
        // Keep the smallest insets consumed by any child
        for (int i = 0; i < childCount; i++) {
            InsetsWrapper childInsets = ViewHelper.dispatchInsets(layout.getChildAt(i), applied);
            int childLeft = childInsets.getLeft();
            innerRect.left = Math.min(childLeft, innerRect.left);
            int childTop = childInsets.getTop();
            innerRect.top = Math.min(childTop, innerRect.top);
            int childRight = childInsets.getRight();
            innerRect.right = Math.min(childRight, innerRect.right);
            int childBottom = childInsets.getBottom();
            innerRect.bottom = Math.min(childBottom, innerRect.bottom);
        }
        return applied.replaceInsets(innerRect.left, innerRect.top, innerRect.right, innerRect.bottom);
    }

    /**
     * Creates the NotificationManagerCompat on first use and caches it in extra. If extra already
     * holds another type, the cast throws ClassCastException.
     */
    public NotificationManagerCompat getNotificationManager(Context context) {
        if (extra == null) {
            extra = NotificationManagerCompat.from(context);
        }
        return (NotificationManagerCompat) extra;
    }

    public DelegateHandle getDelegate() {
        return (DelegateHandle) payload;
    }

    /**
     * Returns the sensor timestamp in nanoseconds, or -1 when the capture result lacks it.
     */
    public long getSensorTimestamp() {
        Long timestampNanos = ((CaptureResult) extra).get(CaptureResult.SENSOR_TIMESTAMP);
        if (timestampNanos == null) {
            return -1L;
        }
        return timestampNanos;
    }

    /**
     * True when no dependency row links this work to a prerequisite whose state is anything other
     * than 2; COUNT(*)=0 then yields 1. Example: prerequisites in states 2 and 0 count 1, giving
     * false. An empty cursor also gives false.
     */
    public boolean hasNoUnfinishedPrerequisites(String workSpecId) {
        String sql = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? "
                + "AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2" + ")";
        SqlQuery stmt = SqlQuery.acquire(1, sql);
        if (workSpecId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, workSpecId);
        }
        SqlDatabase database = (SqlDatabase) payload;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(stmt);
        try {
            boolean z = false;
            if (cursor.moveToFirst()) {
                z = cursor.getInt(0) != 0;
            }
            return z;
        } finally {
            cursor.close();
            stmt.release();
        }
    }

    /**
     * Status 0 posts a runnable carrying the result value. Any other status posts a different
     * runnable carrying the status code. Both go with the listener adapter from payload onto the
     * handler in extra, so the listener is reached on that handler's thread.
     */
    public void postResult(FontResult result) {
        int identifier = result.status;
        Handler handler = (Handler) extra;
        ListenerAdapter listenerAdapter = (ListenerAdapter) payload;
        if (identifier == 0) {
            handler.post(new TimeoutHandler(8, listenerAdapter, result.value));
        } else {
            handler.post(new com.google.android.material.datepicker.zxa04(identifier, 2, listenerAdapter));
        }
    }

    /**
     * Copies capture metadata from the CaptureResult in extra into EXIF attributes: flash, crop
     * size, orientation, exposure, aperture, ISO, focal length and white balance. Each key missing
     * from the result is skipped.
     */
    public void writeExifData(ExifBuilder exifWriter) {
        int flashState = getFlashState();
        flash:
        {
            // Code 1, an unknown flash state, writes no Flash tag at all.
            if (flashState != 1) {
                // Map the flash state to the EXIF Flash value
                int flashValue = 0;
                // Flash values follow EXIF: 32 means no flash function, 0 not fired, 1 fired. An
                // unmatched ordinal logs the state by name and leaves via break flash, so no Flash
                // tag is written.
                switch (StateOrdinals.ordinalOf(flashState)) {
                    case 1:
                        flashValue = 32;
                        break;
                    case 2:
                        flashValue = 0;
                        break;
                    case 3:
                        flashValue = 1;
                        break;
                    default:
                        String flashStateString = "null";
                        switch (flashState) {
                            case 1:
                                flashStateString = "UNKNOWN";
                                break;
                            case 2:
                                flashStateString = "NONE";
                                break;
                            case 3:
                                flashStateString = "READY";
                                break;
                            case 4:
                                flashStateString = "FIRED";
                                break;
                        }
                        VersionUtils.logWarning("ExifData", "Unknown flash state: " + flashStateString);
                        break flash;
                }
                ArrayList flashAttributes = exifWriter.attributes;
                // Bit 0 set means the flash fired, so LightSource 4, flash in EXIF, is recorded as
                // well.
                if ((flashValue & 1) == 1) {
                    exifWriter.setAttribute("LightSource", String.valueOf(4), flashAttributes);
                }
                exifWriter.setAttribute("Flash", String.valueOf(flashValue), flashAttributes);
            }
        }
        final CaptureResult result = (CaptureResult) extra;
        Rect cropRect = result.get(CaptureResult.SCALER_CROP_REGION);
        ArrayList attributes = exifWriter.attributes;
        if (cropRect != null) {
            // Size comes from the crop region, so a cropped or zoomed capture reports the cropped
            // width and height.
            exifWriter.setAttribute("ImageWidth", String.valueOf(cropRect.width()), attributes);
            exifWriter.setAttribute("ImageLength", String.valueOf(cropRect.height()), attributes);
        }
        Integer orientation = result.get(CaptureResult.JPEG_ORIENTATION);
        if (orientation != null) {
            exifWriter.setOrientation(orientation.intValue());
        }
        Long exposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
        if (exposureTime != null) {
            final long exposureTimeL = exposureTime.longValue();
            // Nanoseconds to seconds: 10,000,000 ns becomes 0.01.
            final double exposureTimeS = (double) exposureTimeL / TimeUnit.SECONDS.toNanos(1);
            exifWriter.setAttribute("ExposureTime", String.valueOf(exposureTimeS), attributes);
        }
        Float aperture = result.get(CaptureResult.LENS_APERTURE);
        if (aperture != null) {
            exifWriter.setAttribute("FNumber", String.valueOf(aperture.floatValue()), attributes);
        }
        Integer sensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY);
        if (sensitivity != null) {
            int iso = sensitivity.intValue();
            // From API 24 the post-RAW boost, given in percent, scales ISO; boost 200 with
            // sensitivity 100 gives 200. The value is then capped at 65535, the largest the 16-bit
            // EXIF field can store.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Integer boost = result.get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST);
                if (boost != null) {
                    float scale = (float) boost.intValue() / 100.0f;
                    iso = (int) (scale * iso);
                }
            }
            // SensitivityType 3 marks PhotographicSensitivity as an ISO speed value.
            exifWriter.setAttribute("SensitivityType", String.valueOf(3), attributes);
            exifWriter.setAttribute("PhotographicSensitivity", String.valueOf(Math.min(65535, iso)), attributes);
        }
        Float focalLength = result.get(CaptureResult.LENS_FOCAL_LENGTH);
        if (focalLength != null) {
            // Written as a rational over 1000: 4.38 mm becomes 4380/1000, and anything beyond
            // three decimals is truncated.
            exifWriter.setAttribute("FocalLength", "" + ((long) (focalLength * 1000)) + "/1000", attributes);
        }
        Integer wb = result.get(CaptureResult.CONTROL_AWB_MODE);
        if (wb != null) {
            // Only AWB off is told apart from every other mode. The mapped ordinal picks the EXIF
            // string, and an unmatched ordinal writes null.
            boolean isOff = wb == CaptureResult.CONTROL_AWB_MODE_OFF;
            int wbValue = StateOrdinals.ordinalOf(isOff ? 2 : 1);
            String wbString;
            switch (wbValue) {
                case 0:
                    wbString = String.valueOf(0);
                    break;
                case 1:
                    wbString = String.valueOf(1);
                    break;
                default:
                    wbString = null;
                    break;
            }
            exifWriter.setAttribute("WhiteBalance", wbString, attributes);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        InstallTracker tracker = (InstallTracker) extra;
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK: {
                String referrer = "";
                fetch:
                {
                    long clickTimestamp;
                    // An ordinary exception reports an empty referrer with timestamp -1 and still
                    // ends the connection below. Any other Throwable reports what was read so far,
                    // ends the connection itself and rethrows, because the code after the block
                    // would not run.
                    try {
                        ReferrerDetails details = tracker.referrerClient.getInstallReferrer();
                        referrer = details.getInstallReferrer();
                        clickTimestamp = details.getReferrerClickTimestampSeconds();
                    } catch (Exception e) {
                        InstallTracker.reportReferrer("", -1L);
                        break fetch;
                    } catch (Throwable t) {
                        InstallTracker.reportReferrer(referrer, -1L);
                        tracker.referrerClient.endConnection();
                        throw t;
                    }
                    InstallTracker.reportReferrer(referrer, clickTimestamp);
                }
                tracker.referrerClient.endConnection();
                break;
            }
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                tracker.reportFailure("service_unavailable");
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                tracker.reportFailure("feature_not_supported");
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 2:
                final SurfaceResult surfaceResult = (SurfaceResult) result;
                StatusBarHelper.checkState(surfaceResult.code != 3,
                        "Unexpected result from SurfaceRequest. Surface was provided twice.");
                VersionUtils.logDebug("TextureViewImpl");
                ((SurfaceTexture) payload).release();
                TexturePreview preview = ((TextureReleaseCallback) extra).preview;
                if (preview.pendingRelease != null) {
                    preview.pendingRelease = null;
                }
                break;
            case 11:
                Void v = (Void) result;
                ((Surface) payload).release();
                ((SurfaceTexture) extra).release();
                break;
            default:
                final Void unused = (Void) result;
                final SurfaceResult provided = new SurfaceResult(0, (Surface) extra);
                ((ResultConsumer) payload).accept(provided);
                break;
        }
    }

    /**
     * Posts each state to the live data, then completes the future. A state of the first checked
     * type becomes its value, one of the second type fails it with the carried throwable, and any
     * other state leaves it pending.
     */
    public void observeFuture(StatusBarHelper state) {
        ((androidx.lifecycle.MutableLiveData) payload).postValue(state);
        boolean isSuccess = state instanceof androidx.work.i_2;
        BaseCreatorFragment future = (BaseCreatorFragment) extra;
        if (isSuccess) {
            future.set((androidx.work.i_2) state);
        } else if (state instanceof g_2) {
            future.setException(((g_2) state).hn03jk);
        }
    }

    /**
     * Posts the cached tool notification. The id is 1000027 on API 26 and later and 2777 below, so
     * code that cancels it must use the same API-dependent id.
     */
    public void showToolNotification(Context context) {
        // A null context or a missing permission posts nothing.
        if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getNotificationManager(context).notify(1000027, getNotification(context));
            } else {
                getNotificationManager(context).notify(2777, getNotification(context));
            }
        }
    }

    @Override
    public String toString() {
        // Kind 8 prints the first nine vector values and then the vector's own string, as in "[
        // 1.0 0.0 ... ] " followed by that string. A null vector prints "[ ] null", and fewer than
        // nine values throws.
        switch (kind) {
            case 8: {
                ValueVector vector = (ValueVector) payload;
                String text = "[ ";
                if (vector != null) {
                    for (int i = 0; i < 9; i++) {
                        text = new StringBuilder(text).append(((ValueVector) payload).values[i]).append(" ").toString();
                    }
                }
                return new StringBuilder(text).append("] ").append((ValueVector) payload).toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        switch (kind) {
            case 2:
                throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t);
            case 11:
                throw new IllegalStateException("Future should never fail. Did it get completed by GC?", t);
            default:
                StatusBarHelper.checkState(t instanceof RequestCancelled,
                        "Camera surface session should only fail with request cancellation. Instead failed due to:\n" + t);
                final SurfaceResult cancelled = new SurfaceResult(1, (Surface) extra);
                ((ResultConsumer) payload).accept(cancelled);
                break;
        }
    }

    /**
     * Sets only kind and leaves both slots null; getInstance builds its instance this way with
     * kind 0.
     */
    public MultiHelper(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 22: attaches a text watcher to the field and installs the shared editable factory,
     * which is created at most once under its lock.
     */
    public MultiHelper(EditText editText) {
        this.kind = 22;
        this.payload = editText;
        EditTextWatcher textWatcher = new EditTextWatcher(editText);
        this.extra = textWatcher;
        editText.addTextChangedListener(textWatcher);
        if (WatcherEditableFactory.instance == null) {
            Object lock = WatcherEditableFactory.lock;
            synchronized (lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory editableFactory = new WatcherEditableFactory();
                    // Look up the change watcher class without initializing it
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    WatcherEditableFactory.instance = editableFactory;
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance);
    }

    public MultiHelper(Object extra, int kind) {
        this.kind = kind;
        this.extra = extra;
    }

    public MultiHelper(Object payload, Object extra, int kind, boolean unused) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 24 with index-aligned arrays: colours in payload, positions in extra. positions must
     * hold at least as many entries as colors, and a null entry in either list throws when
     * unboxed.
     */
    public MultiHelper(ArrayList colors, ArrayList positions) {
        int n = colors.size();
        this.kind = 24;
        this.payload = new int[n];
        this.extra = new float[n];
        for (int i = 0; i < n; ++i) {
            ((int[]) payload)[i] = (Integer) colors.get(i);
            ((float[]) extra)[i] = (Float) positions.get(i);
        }
    }

    public MultiHelper(int color0, int color1) {
        this.kind = 24;
        int[] colors = new int[2];
        colors[0] = color0;
        colors[1] = color1;
        this.payload = colors;
        float[] positions = new float[2];
        // place the two colors at the start and the end
        positions[0] = 0;
        positions[1] = 1;
        this.extra = positions;
    }

    /**
     * Three evenly spaced stops at 0, 0.5 and 1, with the middle colour exactly halfway.
     */
    public MultiHelper(int color0, int color1, int color2) {
        this.kind = 24;
        int[] colors = new int[3];
        colors[0] = color0;
        colors[1] = color1;
        colors[2] = color2;
        this.payload = colors;
        float[] positions = new float[3];
        positions[0] = 0;
        positions[1] = 0.5f;
        positions[2] = 1;
        this.extra = positions;
    }

    /**
     * Kind 18 pairs live data with an empty map, and kind 21 pairs a request builder with an
     * adapter over it. Every other kind pairs live data with a future that observeFuture
     * completes.
     */
    public MultiHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
                this.payload = liveData;
                this.extra = new HashMap();
                break;
            case 21:
                ProductRequestBuilder builder = new ProductRequestBuilder(25);
                this.payload = builder;
                this.extra = new ListenerAdapter(builder, 26);
                break;
            default:
                androidx.lifecycle.MutableLiveData liveData2 = new androidx.lifecycle.MutableLiveData();
                this.payload = liveData2;
                this.extra = new BaseCreatorFragment();
                // Routes an initial state through observeFuture at once, so the live data holds a
                // posted value as soon as the object exists.
                observeFuture(j_2.hn03jk);
                break;
        }
    }

    public MultiHelper(CameraDevice cameraDevice, HandlerHolder hardwareManager) {
        this.kind = 13;
        // getClass() only forces a NullPointerException for a null device before it is stored.
        cameraDevice.getClass();
        this.payload = cameraDevice;
        this.extra = hardwareManager;
    }

    /**
     * Kind 10: builds one SupportedSurfaces per camera id, keyed by id, all sharing the single
     * SharedFactory in extra. A given CameraManagerWrapper is reused; otherwise one is created on
     * the main handler.
     */
    public MultiHelper(Context context, Object data, LinkedHashSet cameraIds)
        throws InitException {
        this.kind = 10;
        SharedFactory profileHelper = new SharedFactory(16);
        this.payload = new HashMap();
        this.extra = profileHelper;
        CameraManagerWrapper cameraManager = data instanceof CameraManagerWrapper ? (CameraManagerWrapper) data : CameraManagerWrapper.from(context, MainHandler.getInstance());
        // getClass() only forces a NullPointerException for a null context before any camera
        // lookup.
        context.getClass();
        for (String cameraId : (LinkedHashSet<String>) cameraIds) {
            SupportedSurfaces surfaces = new SupportedSurfaces(context, cameraId, cameraManager, (SharedFactory) this.extra);
            ((HashMap) this.payload).put(cameraId, surfaces);
        }
    }

    /**
     * Kind 16 pairs the context with the app's install tracker, and kind 19 leaves extra null for
     * lazy caching. Other kinds hold an empty list and the application context.
     */
    public MultiHelper(Context context, int type) {
        this.kind = type;
        switch (this.kind) {
            case 16:
                this.extra = AppConfig.installTracker;
                this.payload = context;
                break;
            case 19:
                this.extra = null;
                this.payload = context;
                break;
            default:
                this.payload = new ArrayList();
                this.extra = context.getApplicationContext();
                break;
        }
    }

    /**
     * Both branches keep the database in payload. Kind 15 builds the insert adapter with mode 3,
     * and every other kind uses 0.
     */
    public MultiHelper(SqlDatabase sink, int type) {
        this.kind = type;
        switch (this.kind) {
            case 15:
                this.payload = sink;
                this.extra = new EntityInsertAdapter(sink, 3);
                break;
            default:
                this.payload = sink;
                this.extra = new EntityInsertAdapter(sink, 0);
                break;
        }
    }

    public MultiHelper(GaloisField field) {
        this.kind = 7;
        this.payload = field;
        ArrayList cachedGenerators = new ArrayList();
        this.extra = cachedGenerators;
        // Seeds cache index 0 with the constant polynomial 1, the degree-0 generator that
        // correctErrors multiplies up from.
        cachedGenerators.add(new GaloisPoly(field, new int[]{1}));
    }

    /**
     * Kind 1: onApplyInsets reads this layout's children and reuses the Rect in payload on each
     * call.
     */
    public MultiHelper(ChildInsetsLayout layout) {
        this.kind = 1;
        this.extra = layout;
        this.payload = new Rect();
    }
}
