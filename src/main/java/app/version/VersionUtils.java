/*
 * Collects static helpers used across the app: context unwrapping, remote version lookup, billing
 * price formatting, font metadata parsing, reflective animation setters, layout suppression,
 * tag-checked logging, camera frame conversion, small coroutine context helpers and install or
 * update bookkeeping. The class holds shared mutable static state: a cached UiModeManager from
 * init, the last parsed remote version info, a flag that stops retrying layout suppression, and
 * the minimum log level. Most helpers are independent, but the logging methods all pass tags
 * through truncateTag before isLoggable, and checkVersionChange relies on getVersionCode, whose -1
 * result also serves as the "nothing stored yet" value in preferences.
 */
package app.version;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import analytics.Analytics;
import kotlinx.coroutines.Deferred;
import app.util.AttributionCompat;
import app.billing2.PurchaseStore;
import com.android.billingclient.api.ProductDetails;
import androidx.camera.core.ImageProxy.PlaneProxy;
import app.callbacks.StayManager;
import androidx.camera.core.ImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.EmptyCoroutineContext;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.internal.Intrinsics;
import metadata.MetadataRecord;
import motion.AnimatedProperty;
import androidx.core.content.ContextCompat;
import qrcode.reader.barcode.scanner.entities.NewVersionInfo;
import app.prefs.Prefs;
import app.ads.MultiTaskHandler;

public abstract class VersionUtils {
    /**
     * Assigned only by init and stays null until init has run.
     */
    public static UiModeManager uiModeManager;
    /**
     * Starts true and is set to false, never back, after the first NoSuchMethodError in
     * setLayoutSuppressed.
     */
    public static boolean suppressLayoutAvailable = true;
    // minimum log level to print
    public static int logLevel = Log.DEBUG;
    /**
     * Updated only when fetchNewVersionInfo parses a complete payload; null until that happens.
     */
    public static NewVersionInfo latestVersionInfo;
    public static boolean isInitialized = false;

    /**
     * Must run before anything reads uiModeManager; calling it again just replaces the cached
     * service.
     */
    public static void init(Context context) {
        uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        isInitialized = true;
    }



    /**
     * On API 30 and higher, when the helper returns a tag for the caller, the application context
     * is rebuilt with that tag; otherwise the plain application context is returned.
     */
    public static Context getApplicationContextCompat(Context context) {
        Context applicationContext = context.getApplicationContext();

        if (Build.VERSION.SDK_INT >= 30) {
            String attributionTag = AttributionCompat.getAttributionTag(context);
            if (attributionTag != null) {
                applicationContext = AttributionCompat.createAttributionContext(applicationContext, attributionTag);
            }
        }
        return applicationContext;
    }

    public static Application findApplication(Context context) {
        Context current = getApplicationContextCompat(context);
        // unwrap the context chain until an Application is found
        while (current instanceof ContextWrapper) {
            // Checked before unwrapping because Application itself extends ContextWrapper, so the
            // loop would otherwise step past it.
            if (current instanceof Application) {
                return (Application) current;
            }
            ContextWrapper wrapper = (ContextWrapper) current;
            current = wrapper.getBaseContext();
            // The tag is read from the wrapper being unwrapped and applied to its base, so each
            // level up the chain carries the tag of the context it came from.
            if (Build.VERSION.SDK_INT >= 30) {
                String attributionTag = AttributionCompat.getAttributionTag(wrapper);
                if (attributionTag != null) {
                    current = AttributionCompat.createAttributionContext(current, attributionTag);
                }
            }
        }
        // Reached when the chain ends in a context that is not a ContextWrapper.
        return null;
    }

    /**
     * An empty remote value or any parse failure leaves the cache untouched, so callers get the
     * previous result or null.
     */
    public static NewVersionInfo fetchNewVersionInfo() {

        // Get Remote App Information
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String str = mFirebaseRemoteConfig.getString("json_app_version_in_store");
        try {

            if (!TextUtils.isEmpty(str)) {
                JSONObject json = new JSONObject(str);
                // All four reads happen before the new instance is created, so a missing key or
                // wrong type throws JSONException and never leaves a half-filled object in
                // latestVersionInfo.
                int versionCode = json.getInt("int_versioncode");
                String versionName = json.getString("str_versionname");
                String whatsNew = json.getString("str_whatsnew");
                boolean compulsoryUpgrading = json.getBoolean("bl_compulsory_upgrading");

                latestVersionInfo = new NewVersionInfo();
                latestVersionInfo.versionCode = versionCode;
                latestVersionInfo.versionName = versionName;
                latestVersionInfo.whatsNew = whatsNew;
                latestVersionInfo.compulsoryUpgrading = compulsoryUpgrading;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return latestVersionInfo;
    }

    /**
     * Fails fast with Kotlin's null-parameter exception when the fragment is null.
     */
    public static StayManager wrapFragment(Fragment fragment) {

        Intrinsics.checkNotNullParameter(fragment, "fragment");

        StayManager manager = new StayManager(4);
        manager.second = fragment;
        return manager;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns null when the product is not cached, has no matching offer, or has no paid pricing
     * phase.
     */
    public static String getFormattedPrice(String productId) {
        ProductDetails productInfo = (ProductDetails) PurchaseStore.productCache.get(productId);
        String formattedPrice;
        if (productInfo != null) {
            // Membership in this product list decides which branch runs; a cached product outside
            // it is priced from its one-time offer.
            if (((List) PurchaseStore.getProducts().target).contains(productId)) {
                // subscriptions show the cheapest paid pricing phase of all offers
                ArrayList offers = productInfo.subscriptionOfferDetails;
                if (offers != null && !offers.isEmpty()) {
                    Iterator iterator = offers.iterator();
                    // Long.MAX_VALUE as the starting minimum lets the first paid phase always win
                    // the comparison.
                    long lowestPrice = Long.MAX_VALUE;
                    formattedPrice = null;
                    while (iterator.hasNext()) {
                        ArrayList phases = (ArrayList) ((SubscriptionOffer) iterator.next()).pricingPhases.pricingPhaseList;
                        Intrinsics.checkNotNullExpressionValue(phases, "offer.pricingPhases.pricingPhaseList");
                        for (PricingPhase phase : (ArrayList<PricingPhase>) phases) {
                            long price = phase.priceAmountMicros;
                            // Phases priced at zero micros are skipped; for phases of 0, 4990000
                            // and 2990000 micros the text of the 2990000 phase is returned, and if
                            // every phase is zero the result is null.
                            if (1L <= price && price < lowestPrice) {
                                formattedPrice = phase.formattedPrice;
                                lowestPrice = price;
                            }
                        }
                    }
                } else {
                    formattedPrice = null;
                }
            } else {
                OneTimeOffer offer = productInfo.getOneTimeOffer();
                if (offer != null) {
                    formattedPrice = offer.formattedPrice;
                } else {
                    formattedPrice = null;
                }
            }
        } else {
            formattedPrice = null;
        }
        return formattedPrice;
    }

    /**
     * Reads the metadata list from the meta table of a font buffer. Throws if none is found.
     */
    public static MetadataRecord readMetadata(MappedByteBuffer buffer) throws IOException {
        // Skip the font version and read the number of tables.
        ByteBuffer duplicated = buffer.duplicate();
        // duplicate() gives an independent position, limit and byte order, so the caller's buffer
        // is not moved; the header fields are read big-endian.
        duplicated.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) duplicated).position(duplicated.position() + 4);
        int numOfMetadata = Short.toUnsignedInt(duplicated.getShort());
        // More than 100 table records is rejected up front, before the record loop runs.
        if (numOfMetadata > 100) {
            throw new IOException("Cannot read metadata.");
        }
        ((Buffer) duplicated).position(duplicated.position() + 6);
        // Each table record has 16 bytes: tag, checksum, offset and length.
        long minRuntimeVersionTablePosition = -1;
        // Each pass consumes exactly 16 bytes; for example, a match on the third record leaves the
        // position at 12 + 48 = 60.
        for (int iMetadata = 0; iMetadata < numOfMetadata; iMetadata++) {
            // Table tag.
            int nameHash = duplicated.getInt();
            // Skip the checksum.
            ((Buffer) duplicated).position(duplicated.position() + 4);
            // Table offset.
            long tablePosition = 0xffffffffL & duplicated.getInt();
            ((Buffer) duplicated).position(duplicated.position() + 4);
            // "meta" table
            if (1835365473 == nameHash) {
                // Only the first matching record is used.
                minRuntimeVersionTablePosition = tablePosition;
                break;
            }
        }
        // Walk the data maps of the meta table.
        if (minRuntimeVersionTablePosition != -1) {
            // The stored offset is absolute, so it is turned into a step from the current
            // position; with a table at 400 and the position at 60, the buffer advances 340 bytes.
            int offset = (int) (minRuntimeVersionTablePosition - duplicated.position());
            ((Buffer) duplicated).position(duplicated.position() + offset);
            // Skip version, flags and the reserved field.
            ((Buffer) duplicated).position(duplicated.position() + 12);
            // The map count is read as unsigned, and each map entry is three 32-bit values: tag,
            // offset and length.
            long length = 0xffffffffL & duplicated.getInt();
            for (int i = 0; i < length; i++) {
                int element = duplicated.getInt();
                long indexPosition = 0xffffffffL & duplicated.getInt();
                int vecAtStringIndex = duplicated.getInt();
                // "Emji" or "emji" data map
                if (1164798569 == element
                        || 1701669481 == element) {
                    // Map offsets are relative to the start of the table, so the table position is
                    // added to get an absolute buffer position.
                    long statusPosition = minRuntimeVersionTablePosition + indexPosition;
                    ((Buffer) duplicated).position((int) statusPosition);
                    // Read the root table of the data.
                    MetadataRecord metadata = new MetadataRecord();
                    // The embedded data after this point is little-endian, unlike the big-endian
                    // headers.
                    duplicated.order(ByteOrder.LITTLE_ENDIAN);
                    // The root is stored as a relative offset from its own position, so adding the
                    // position gives the absolute start of the root table.
                    int dataPosition = duplicated.getInt(duplicated.position()) + duplicated.position();
                    metadata.buffer = duplicated;
                    metadata.offset = dataPosition;
                    // The vtable sits the signed distance stored at the table start before that
                    // start, hence the subtraction.
                    metadata.vtableOffset = metadata.offset - duplicated.getInt(metadata.offset);
                    // The first short of the vtable holds its length in bytes.
                    metadata.vtableLength = ((ByteBuffer)metadata.buffer).getShort(metadata.vtableOffset);
                    return metadata;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Returns an immutable single-element list; the check guards the Kotlin non-null contract on
     * the result.
     */
    public static List singleton(Object element) {
        List list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
        return list;
    }

    /**
     * Looks up a public setter by reflection on the view's runtime class and calls it with the
     * value converted to the property's type; values needs at least four entries for the color
     * types.
     */
    public static void applyAnimatedValue(AnimatedProperty animatedProperty, View target, float[] values) {

        Class viewClass = target.getClass();
        // A property named "Alpha" yields "setAlpha"; the name is used as stored, with no case
        // change.
        String method = "set" + animatedProperty.name;
        Method iMethod;
        try {
            // A valueType outside 0 to 6 matches no case and the method returns without touching
            // the view.
            switch (animatedProperty.valueType) {
                case 0: // integer
                    iMethod = viewClass.getMethod(method, Integer.TYPE);
                    iMethod.invoke(target, (int) values[0]);
                    break;
                case 1: // float
                    iMethod = viewClass.getMethod(method, Float.TYPE);
                    iMethod.invoke(target, values[0]);
                    break;
                case 2: { // color as int
                    iMethod = viewClass.getMethod(method, Integer.TYPE);
                    // Channels are raised to the power 1/2.2 before scaling; 0.5 becomes about
                    // 0.7297, times 255 is 186.07, truncated to 186.
                    int r = clampColor((int) ((float) Math.pow(values[0], 1 / 2.2) * 255.0f));
                    int g = clampColor((int) ((float) Math.pow(values[1], 1 / 2.2) * 255.0f));
                    int b = clampColor((int) ((float) Math.pow(values[2], 1 / 2.2) * 255.0f));
                    // Alpha is scaled linearly with no exponent, so 0.5 gives 127.
                    int a = clampColor((int) (values[3] * 255));
                    // Packs as ARGB; with inputs (0.5, 0, 0, 1) the color is 0xFFBA0000.
                    int color = a << 24 | (r << 16) | (g << 8) | b;
                    iMethod.invoke(target, color);
                }
                break;
                case 3: { // color as drawable
                    iMethod = viewClass.getMethod(method, Drawable.class);
                    int r = clampColor((int) ((float) Math.pow(values[0], 1 / 2.2) * 255.0f));
                    int g = clampColor((int) ((float) Math.pow(values[1], 1 / 2.2) * 255.0f));
                    int b = clampColor((int) ((float) Math.pow(values[2], 1 / 2.2) * 255.0f));
                    int a = clampColor((int) (values[3] * 255));
                    int color = a << 24 | (r << 16) | (g << 8) | b;
                    ColorDrawable colorDrawable = new ColorDrawable();
                    colorDrawable.setColor(color);
                    iMethod.invoke(target, colorDrawable);
                }
                break;
                case 4: // string
                    // This exception is not one of the caught types, so it propagates to the
                    // caller.
                    throw new RuntimeException(("unable to interpolate strings " + animatedProperty.name));

                case 5: { // boolean
                    iMethod = viewClass.getMethod(method, Boolean.TYPE);
                    // Anything strictly above 0.5 is true, so exactly 0.5 maps to false.
                    boolean value = values[0] > 0.5f;
                    iMethod.invoke(target, value);
                }
                break;
                case 6: { // dimension
                    iMethod = viewClass.getMethod(method, Float.TYPE);
                    float value = values[0];
                    iMethod.invoke(target, value);
                }
                break;
            }
        } catch (NoSuchMethodException e) {
            // Reflection failures are logged and swallowed, so a missing setter leaves the view
            // unchanged without failing the animation.
            Log.e("CustomSupport", "no method " + method + " on View \"" + androidx.constraintlayout.motion.widget.Debug.getName(target) + "\"");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Log.e("CustomSupport", "cannot access method " + method + " on View \"" + androidx.constraintlayout.motion.widget.Debug.getName(target) + "\"");
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a channel in 0 to 255; 300 becomes 255 and -5 becomes 0, which matters when inputs
     * exceed 1 or are negative.
     */
    public static int clampColor(int c) {
        return Math.min(Math.max(c, 0), 255);
    }

    public static void setLayoutSuppressed(ViewGroup viewGroup, boolean suppressed) {
        // From API 29 the method is public and called directly; older releases may lack it, so the
        // call is tried once and the flag stops further attempts after a NoSuchMethodError.
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppressed);
        } else if (suppressLayoutAvailable) {
            try {
                viewGroup.suppressLayout(suppressed);
            } catch (NoSuchMethodError e) {
                suppressLayoutAvailable = false;
            }
        }
    }

    public static String truncateTag(String tag) {
        // Below API 24 tags longer than 23 characters are cut, since Log.isLoggable rejects such
        // tags on those releases; a 30-character tag keeps its first 23.
        if (Build.VERSION.SDK_INT < 24 && 23 < tag.length()) {
            return tag.substring(0, 23);
        }
        return tag;
    }

    public static void logDebug(String tag) {
        String truncTag = truncateTag(tag);
        isLoggable(Log.DEBUG, truncTag);
    }

    public static boolean isDebugLoggable(String tag) {
        String truncTag = truncateTag(tag);
        return isLoggable(Log.DEBUG, truncTag);
    }

    public static boolean isLoggable(int level, String tag) {
        // The static threshold is checked first; with logLevel at DEBUG, warnings and errors
        // always pass, and only levels below the threshold fall back to the system's per-tag
        // setting.
        return logLevel <= level || Log.isLoggable(tag, level);
    }

    public static void logWarning(String tag, String message) {
        String truncTag = truncateTag(tag);
        if (isLoggable(Log.WARN, truncTag)) {
            Log.w(truncTag, message);
        }
    }

    public static void logError(String tag, String message) {
        String truncTag = truncateTag(tag);
        if (isLoggable(Log.ERROR, truncTag)) {
            Log.e(truncTag, message);
        }
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable tr) {
        String truncTag = truncateTag(tag);
        if (isLoggable(Log.ERROR, truncTag)) {
            Log.e(truncTag, message, tr);
        }
    }

    public static int getVersionCode(Context context) {

        final String TAG = "u";

        int version;

        try {

            // Returns -1 when the package cannot be found; checkVersionChange compares against
            // this value and stores it.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {

            Log.e(TAG, e.getMessage());
            version = -1;
        }

        return version;
    }

    /**
     * Builds an NV21 array from a three-plane YUV image: the Y rows first, then interleaved V and
     * U bytes at half resolution in both directions.
     */
    public static byte[] imageToNv21(ImageProxy image) {

        PlaneProxy yPlane = image.getPlanes()[0];
        PlaneProxy uPlane = image.getPlanes()[1];
        PlaneProxy vPlane = image.getPlanes()[2];

        ByteBuffer yBuffer = yPlane.getBuffer();
        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();

        ((Buffer) yBuffer).rewind();
        ((Buffer) uBuffer).rewind();
        ((Buffer) vBuffer).rewind();

        // Measured after the rewind, so it covers the whole Y buffer including any row padding.
        int ySize = yBuffer.remaining();
        int width = image.getWidth();
        // For a 4x4 image without padding this is 8 + 16 = 24 bytes: 16 for Y and 2 rows of 2 VU
        // pairs.
        byte[] nv21 = new byte[image.getHeight() * width / 2 + ySize];
        int nv21StartIndex = 0;

        // Copy the Y plane row by row, skipping any row padding.
        for (int y = 0; y < image.getHeight(); y++) {
            // Copies only width bytes per row so padding is not written into the output.
            yBuffer.get(nv21, nv21StartIndex, image.getWidth());
            nv21StartIndex += image.getWidth();
            // Jumps to the next row start; with width 640 and row stride 704, the 64 padding bytes
            // are skipped, and the cap at ySize keeps the last row from moving past the buffer.
            int bufferStartIndex = yBuffer.position() - image.getWidth();
            ((Buffer) yBuffer).position(Math.min(ySize, yPlane.getRowStride() + bufferStartIndex));
        }

        // Interleave the V and U samples after the Y plane.
        int numRow = image.getHeight() / 2;
        // Odd widths or heights drop the last chroma column or row because of integer division.
        int numCol = image.getWidth() / 2;
        int vRowStride = vPlane.getRowStride();
        int uRowStride = uPlane.getRowStride();
        int vPixelStride = vPlane.getPixelStride();
        int uPixelStride = uPlane.getPixelStride();
        // Each row buffer holds one full stride, so a single get loads a whole chroma row
        // including padding.
        byte[] vRow = new byte[vRowStride];
        byte[] uRow = new byte[uRowStride];
        for (int y = 0; y < numRow; y++) {
            // The last row may hold fewer than a full stride, so the read is limited to what
            // remains.
            vBuffer.get(vRow, 0, Math.min(vRowStride, vBuffer.remaining()));
            uBuffer.get(uRow, 0, Math.min(uRowStride, uBuffer.remaining()));
            int vPos = 0;
            int uPos = 0;
            for (int x = 0; x < numCol; x++) {
                // V is written before U, which is the NV21 order; a pixel stride of 2 steps over
                // the interleaved neighbour bytes of the source.
                nv21[nv21StartIndex++] = vRow[vPos];
                nv21[nv21StartIndex++] = uRow[uPos];
                vPos += vPixelStride;
                uPos += uPixelStride;
            }
        }

        return nv21;
    }

    public static CoroutineContext minusKey(Element element, Key key) {

        Intrinsics.checkNotNullParameter(key, "key");
        // Follows the single-element context rule: removing its own key leaves an empty context,
        // any other key returns the element itself.
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    public static void addSuppressedException(Throwable throwable, Throwable exception) {

        Intrinsics.checkNotNullParameter(throwable, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // The identity check skips adding a throwable to itself, which Throwable.addSuppressed
        // rejects with an exception.
        if (throwable != exception) {
            kotlin.ExceptionsKt.addSuppressed(throwable, exception);
        }
    }

    public static ListenableFuture toListenableFuture(Deferred deferred) {

        // The Deferred and a descriptive label are handed to the completer given to
        // CallbackToFutureAdapter.
        return CallbackToFutureAdapter.getFuture(new MultiTaskHandler(12, deferred, "Deferred.asListenableFuture"));
    }

    public static Element getElementByKey(Element element, Key key) {

        Intrinsics.checkNotNullParameter(key, "key");
        // Returns the element only when its key equals the requested key; otherwise null.
        return !Intrinsics.areEqual(element.getKey(), key) ? null : element;
    }

    /**
     * Compares the running version code with the one stored in default preferences and follows one
     * of three paths: first install, update, or same version.
     */
    public static void checkVersionChange(final Context context) {

        /*compare version for report*/
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final int versionCode = getVersionCode(context);
        int currVersion = prefs.getInt("VersionChecker_current_version_code", -1);

        // -1 means no version code has been stored yet.
        if (currVersion == -1) {
            // FIRST INSTALLATION
            prefs.edit().putInt("VersionChecker_current_version_code", versionCode).apply();
            // On a first install the current, first-install and previous codes all get the same
            // value; each edit is applied separately.
            prefs.edit().putInt("VersionChecker_first_install_version_code", versionCode).apply();
            prefs.edit().putInt("VersionChecker_prev_version_code", versionCode).apply();

            /*set first Open DateTime*/
            Calendar calendar = new GregorianCalendar();
            // Hour, minute and second are zeroed so the stored time marks the start of the install
            // day.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            prefs.edit().putLong("pref_long_first_install_start_day_time", calendar.getTimeInMillis()).apply();

            /*Log Install New*/
            Analytics.logEvent("install_new");
        } else { // let's check version code
            // Any differing code counts as an update, whether it is higher or lower.
            if (versionCode != currVersion) {
                // app updated
                prefs.edit().putInt("VersionChecker_prev_version_code", currVersion).apply();
                prefs.edit().putInt("VersionChecker_current_version_code", versionCode).apply();
                prefs.edit().putBoolean("VersionChecker_show_whats_new", true).apply();
                Prefs.setValue(context, "pref_show_update_summary", true);

                /*Log Install Update*/
                Analytics.logEvent("install_update");

                /*set noti message open*/
                Prefs.setValue(context, "pref_bool_first_open_service", false);
                Prefs.setValue(context, "pref_bool_first_open_activity", false);
            } else {
                // Same version: missing first-launch and install-day values are backfilled so
                // installs predating these keys still get them.
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                long lFirstLaunchTime = defaultSharedPreferences.getLong("first_launch_time", 0L);

                // Zero means the value was never stored; once written, later launches skip this
                // lookup.
                if (lFirstLaunchTime == 0L) {
                    try {
                        long firstInstallTime = context.getPackageManager().getPackageInfo("qrcode.reader.barcode.scanner", 0).firstInstallTime;
                        defaultSharedPreferences.edit().putLong("first_launch_time", firstInstallTime).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the package lookup fails, the current time is stored so the backfill
                        // is not retried on every launch.
                        defaultSharedPreferences.edit().putLong("first_launch_time", System.currentTimeMillis()).apply();
                    }
                }

                lFirstLaunchTime = defaultSharedPreferences.getLong("first_launch_time", 0L);

                /*Init First Open DateTime*/
                long old = prefs.getLong("pref_long_first_install_start_day_time", -1);
                // -1 marks an install-day value that was never written, for example after
                // upgrading from a build that did not store it.
                if (old == -1) {

                    Calendar calendar = new GregorianCalendar();
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    prefs.edit().putLong("pref_long_first_install_start_day_time", calendar.getTimeInMillis()).apply();

                }
            }
        }
    }

}
