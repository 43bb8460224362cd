/*
 * Forwards events from many unrelated callback interfaces to one untyped target. Each instance
 * holds a kind code and a target, and each interface method casts target to the type it needs
 * before passing the event on. If an instance was built with a target of a different type, those
 * casts throw ClassCastException. The constructors choose the target: a list of parsed
 * expressions, a handler's list, a main-thread handler, a thread pool, or any object the caller
 * passes in. Only onFailure and onApplyWindowInsets behave differently by kind. getInstance lazily
 * creates one shared instance of kind 0.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.Image;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;

import androidx.activity.result.ActivityResult;
import appcompat.ActionMenuView;
import appcompat.Toolbar;
import androidx.appcompat.widget.i3_2;
import androidx.appcompat.widget.i_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.play_billing.zzb;
import appbar.AppBarLayout;

import actionbar.ToolbarBar;
import actionbar.ToolbarMenuClickListener;

import ads.NativeAdAdapter;

import async.PendingResult;
import async.PendingResultImpl;

import camera.StateOrdinals;
import camera.SessionController;
import camera.SessionOpenerImpl;

import app.version.zxa010;
import app.version.zxa08;

import app.di.MultiHandler;

import e.c_2;

import errors.ErrorReporter;

import factory.ContextFactory;

import fonts.TypefaceReceiver;

import function.ValueFunction;

import futures.ApplyMapper;
import futures.FutureListener;
import futures.FutureUtils;

import hosts.HostEntry;

import image.ImageAvailableListener;
import image.ImageSource;
import image.ImageTags;

import imaging.BundlingReader;
import imaging.DeviceModes;
import imaging.ImageFrame;

import inject.CachingProvider;

import insets.InsetsListener;
import insets.ViewHelpers;
import insets.WindowInsetsData;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.json.ViewJsonSerializer;
import app.json.ViewTraversalContext;

import listenable.FutureResult;

import app.menu.callbacks.MenuCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pager.PageAccessibilityProvider;

import profile.InstallResultListener;

import registry.HostRegistry;

import androidx.activity.result.ActivityResultCallback;

import runtime.BaseFactory;
import runtime.RuntimeComponent;
import runtime.RuntimeFactory;

import app.scan.ResultDispatcher;

import sheet.DialogHost;
import sheet.EdgeToEdgeListener;

import sheet.SheetListener;

import store.StoreConfigFactory;

import support.ContextHolder;
import support.ViewAction;

import kotlin.jvm.internal.Intrinsics;

import text.TypefaceHost;

import timing.TimeSources;

import androidx.core.os.HandlerCompat;

import upload.UploaderFactory;

import version.ScssExpression;
import app.version.VersionUtils;

import viewstate.OutputSwitchMap;
import viewstate.ViewStateJson;

import walker.TreeWalker;

import work.SchedulingFactory;

/**
 * Multi-purpose callback implementation whose behaviour depends on {@code kind}.
 */
@SuppressWarnings("unchecked")
public final class ListenerAdapter implements MenuCallback, ViewAction, ActivityResultCallback, InsetsListener, MediaViewListener,
        ApplyMapper, InstallResultListener, RewardItem, ImageAvailableListener, ViewJsonSerializer, FutureListener,
        TypefaceReceiver {
    /**
     * Fixed at construction. The JSON-array constructor sets 7 and the handler constructor sets 4;
     * the other constructors take the value from the caller.
     */
    public final int kind;
    /**
     * Public and not final, so it can be replaced after construction. Each callback assumes it
     * holds the type that callback casts to.
     */
    public Object target;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile ListenerAdapter instance;

    /**
     * Returns a singleton instance of ListenerAdapter, ensuring that only one instance
     * is created throughout the application's lifecycle.
     *
     * @return The singleton instance of ListenerAdapter.
     */
    public static ListenerAdapter getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ListenerAdapter.class) {
                if (instance == null) {
                    // Kind 0 falls into the default branch of the int constructor, so the shared
                    // instance's target is a thread pool.
                    instance = new ListenerAdapter(0);
                }
            }
        }

        return instance;
    }

    /**
     * Constructor that only sets the kind.
     */
    public ListenerAdapter(int ver, boolean ignored) {this.kind = ver;}

    /**
     * Constructor to initialize with a target context.
     */
    public ListenerAdapter(Object targetInit, int ver) {
        kind = ver;
        target = targetInit;
    }

    /**
     * Constructor to initialize with entries parsed from a JSON array.
     */
    public ListenerAdapter(JSONArray css) {
        // Kind 7 marks the parsed-expression form; target becomes an ArrayList of ScssExpression.
        kind = 7;

        var expressions = new ArrayList<ScssExpression>();

        // A null array gives an empty list, not a null target. Elements for which optJSONObject
        // returns null are skipped, so an array such as [{...}, 5, {...}] yields two expressions.
        if (css != null) {
            for (int i = 0; i < css.length(); i++) {
                var json = css.optJSONObject(i);

                if (json != null) {
                    var obj = new ScssExpression(json);
                    expressions.add(obj);
                }
            }
        }

        target = expressions;
    }

    /**
     * Constructor to initialize with the list held by the given handler.
     */
    public ListenerAdapter(MultiHandler handlers) {
        kind = 4;

        // Stores the handler's own list reference rather than a copy, so changes made through
        // either object are visible to both.
        target = (List<Object>) handlers.target;
    }

    /**
     * Creates a main-thread handler for kind 10, otherwise a thread pool.
     */
    public ListenerAdapter(int ver) {
        kind = ver;
        // Kind 10 gets an asynchronous Handler on the main looper. Every other kind, including 0
        // from getInstance, gets a thread pool.
        switch (ver) {
            case 10:
                target = HandlerCompat.createAsync(Looper.getMainLooper());
                break;
            default:
                // Core size 5, maximum 10, idle timeout 10 seconds. Because the
                // LinkedBlockingQueue is unbounded, extra tasks wait in the queue once 5 threads
                // are busy, and the pool does not grow past its core size.
                target = new ThreadPoolExecutor(5,
                        10,
                        10,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>()
                );
        }
    }

    /**
     * target must be the bundling reader. The whole method runs under that reader's lock, so
     * checking closed and adding to the pending bundle cannot interleave with other code holding
     * the same lock.
     */
    @Override
    public void onAvailable(ImageSource reader) {
        synchronized (((BundlingReader) target).lock) {
            // Once the reader is closed, the method returns before acquiring a frame, so new
            // frames are not taken.
            if (((BundlingReader) target).closed) {
                return;
            }
            ImageFrame image;
            try {
                image = reader.acquireNextImage();
            } catch (IllegalStateException e) {
                // A failed acquire is logged and the event is dropped; later events are still
                // handled.
                VersionUtils.logErrorWithThrowable("ProcessingImageReader", "Failed to acquire next image.", e);
                return;
            }
            if (image == null) {
                return;
            }
            ImageTags tags = image.getInfo().getTags();

            // Reads the frame's id under the reader's tag key. The cast means a non-Integer tag
            // value throws ClassCastException.
            Integer tag = (Integer) tags.values.get(((BundlingReader) target).tagKey);

            // A frame whose id is not among the expected ids is closed before returning, because
            // it is not handed to the pending bundle.
            if (!((BundlingReader) target).ids.contains(tag)) {
                VersionUtils.logWarning("ProcessingImageReader", "ImageProxyBundle does not contain this id: " + tag);
                image.close();
                return;
            }

            ((BundlingReader) target).pendingBundle.add(image);
        }
    }

    /**
     * Gathers the distinct root views of visible registered hosts, orders them by elevation, and
     * passes each to the traversal context, with target as the per-view serializer.
     */
    @Override
    public void populateJson(View window,
                             JSONObject viewTree,
                             ViewTraversalContext context, boolean html,
                             boolean activeContents) {
        var roots = new ArrayList<View>();
        var seen = new IdentityHashMap<View, View>();
        var manager = HostRegistry.current;

        // With no current registry, roots stays empty and nothing is written to viewTree.
        if (manager != null) {
            Collection<HostEntry> hosts = (Collection<HostEntry>) manager.hosts;

            for (var hostRef : hosts) {
                var candidate = (View) hostRef.viewRef.get();

                // Skips hosts whose reference has been cleared, whose view is detached, or whose
                // view is not shown.
                if (candidate == null || !candidate.isAttachedToWindow() || !candidate.isShown()) {
                    continue;
                }

                // A fully transparent ancestor hides the host even when isShown is true. The walk
                // ends at the first parent that is not a View, the top of the hierarchy.
                var transparentAncestor = false;
                var ancestor = candidate;

                while (ancestor != null) {
                    if (ancestor.getAlpha() == 0f) {
                        transparentAncestor = true;
                        break;
                    }

                    ViewParent parent = ancestor.getParent();

                    ancestor = parent instanceof View ? (View) parent : null;
                }

                if (transparentAncestor) {
                    continue;
                }

                var root = candidate.getRootView();

                // Several hosts can live in one window. The identity map compares roots by
                // reference, so each root is visited once.
                if (root == null || seen.containsKey(root)) {
                    continue;
                }

                seen.put(root, root);

                var z = root.getZ();
                // Insertion sort from the end. With existing Z values [0, 4, 8] and a new root at
                // Z 4, the loop stops at index 2, giving [0, 4, new 4, 8]. Equal elevations
                // therefore keep arrival order.
                int insertionIndex = roots.size();

                // Keep the roots ordered by ascending elevation
                while (insertionIndex > 0 && roots.get(insertionIndex - 1).getZ() > z) {
                    insertionIndex--;
                }

                roots.add(insertionIndex, root);
            }
        }

        // Roots are visited lowest first, so higher windows are written into viewTree later.
        // context must be a TreeWalker, or the cast throws.
        for (var frame : roots) {
            ((TreeWalker) context).visit(frame, (ViewJsonSerializer) target, viewTree, activeContents);
        }
    }

    /**
     * Builds a view-state object from four zeros and adds a noOutputDevice flag derived from the
     * current UI mode. The view argument is not read.
     */
    @Override
    public JSONObject toJson(View _view) {
        boolean inputProtected = false;

        JSONObject main = ViewStateJson.create(0, 0, 0, 0);

        int mode = VersionUtils.uiModeManager.getCurrentModeType();
        // Only mode type 4 selects DeviceModes.TELEVISION; any other value, 1 included, gives 2.
        int modeCode = mode != 1 && mode == 4 ? DeviceModes.TELEVISION : 2;

        // The flag becomes true only when the mode map sends that code's ordinal to 1.
        switch (OutputSwitchMap.modeMap[StateOrdinals.ordinalOf(modeCode)]) {
            case 1:
                inputProtected = true;
                break;
            default:
                break;
        }

        try {
            main.put("noOutputDevice", inputProtected);

        } catch (JSONException e) {
            // On a JSONException the error is reported and main is still returned, without the
            // flag.
            ErrorReporter.report("Error with setting output device status", e);
        }

        return main;
    }

    /**
     * Runs the stored function synchronously on the caller's thread and wraps its result in an
     * already completed future. An exception thrown by transform reaches the caller instead of
     * becoming a failed future.
     */
    @Override
    public FutureResult apply(Object zValue) {
        return FutureUtils.immediate(((ValueFunction) target).transform(zValue));
    }

    /**
     * Forwards menu mode changes to the menu view's callback.
     *
     * @param _builder The menu associated with the event.
     */
    @Override
    public void onModeChanged(c_2 _builder) {
        MenuCallback callback = ((ActionMenuView) target).x;

        // If the menu view has no callback set, the mode change is dropped.
        if (callback != null) {
            callback.onModeChanged(_builder);
        }
    }

    /**
     * getAmount and getType read the amount and name from the reward item held in target.
     */
    @Override
    public int getAmount() {
        return ((PAGRewardItem) target).getRewardAmount();
    }

    @Override
    public String getType() {
        return ((PAGRewardItem) target).getRewardName();
    }

    /**
     * Both branches are empty, so success has no effect for any kind.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 14:
                break;
            default:
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Kind 14 treats target as a session controller. Every other kind treats it as an image
        // frame and closes it, whatever the throwable.
        switch (kind) {
            case 14:
                // The opener is stopped first, under the session lock, whatever the current state
                // is.
                synchronized (((SessionController) target).sessionLock) {
                    ((SessionOpenerImpl) ((SessionController) target).opener.impl).stop();

                    // Only state ordinals 3, 5 and 6 go on to closing. For any other state, the
                    // failure is ignored once the opener has stopped.
                    switch (StateOrdinals.ordinalOf(((SessionController) target).state)) {
                        case 3:
                        case 5:
                        case 6:
                            // A CancellationException neither logs nor closes. Any other failure
                            // logs the state name as a warning and then finishes the close.
                            if (!(throwable instanceof CancellationException)) {
                                String message = "Opening session with fail "
                                        .concat(SessionController.nameOf(((SessionController) target).state));
                                // Priority 5 is the Log.WARN level. The warning is written only if
                                // that level is loggable for the truncated tag.
                                String tag = VersionUtils.truncateTag("CaptureSession");
                                if (VersionUtils.isLoggable(5, tag)) {
                                    Log.w(tag, message, throwable);
                                }
                                ((SessionController) target).finishClose();
                            }
                    }
                }
                break;
            default:
                ((ImageFrame) target).close();
        }
    }

    /**
     * Dispatches a menu item selection to the toolbar's menu host or its click listener.
     *
     * @param _menuBuilder The menu associated with the interaction.
     * @param _menuItem    The menu item affected.
     * @return True if the action was handled, false otherwise.
     */
    @Override
    public boolean onItemSelected(c_2 _menuBuilder, MenuItem _menuItem) {
        i_2 _menuBuilder1 = ((ActionMenuView) target).C;
        boolean handled = false;

        if (_menuBuilder1 != null) {
            Toolbar toolbar = (Toolbar) ((ResultDispatcher) _menuBuilder1).target;
            boolean consumed;

            // The toolbar's menu host is asked first. Only if it declines is the click listener's
            // owner window callback asked, with feature id 0. handled stays false when the menu
            // view has no listener set.
            if (toolbar.I.onMenuItemSelected(_menuItem)) {
                consumed = true;
            } else {
                i3_2 clickListener = toolbar.K;
                consumed = clickListener != null
                        ? ((ToolbarBar) ((ToolbarMenuClickListener) clickListener).owner).windowCallback
                                .onMenuItemSelected(0, _menuItem)
                        : false;
            }

            if (consumed) {
                handled = true;
            }
        }

        return handled;
    }

    /**
     * Completes the pending value with the consume result.
     *
     * @param billingResult The result passed to the listener.
     * @param purchaseToken The string passed along with the result.
     */
    public void completeDeferred(zxa08 billingResult, String purchaseToken) {
        // target must be the pending result. Both null checks throw NullPointerException before
        // anything is completed. The purchase token is not checked, so it may be null.
        PendingResult deferred = (PendingResult) target;

        Intrinsics.checkNotNullParameter(deferred, "$deferred");
        Intrinsics.checkNotNull(billingResult);
        zxa010 consumeResult = new zxa010(billingResult, purchaseToken);
        ((PendingResultImpl) deferred).complete(consumeResult);
    }

    /**
     * Reads the current item from _view but moves the pager owned by target one page forward, with
     * smooth scrolling. It returns true even when user input is disabled and nothing moves.
     */
    @Override
    public boolean scrollToNextPage(View _view) {
        var current = ((ViewPager2) _view).getCurrentItem();

        current += 1;
        var pager = (ViewPager2) ((PageAccessibilityProvider) target).owner;

        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(current, true);
        }

        return true;
    }

    /**
     * Builds the component graph from the configured context.
     *
     * @return The component holding the created providers.
     */
    public RuntimeComponent createDependencies() {
        Context application = (Context) target;

        // A null target throws IllegalStateException with the message "android.content.Context
        // must be set".
        if (application == null) {
            String str = Context.class.getCanonicalName() + " must be set";

            throw new IllegalStateException(str);
        }

        var component = new RuntimeComponent();
        // Providers are wired in dependency order. Each factory is created only after every
        // provider it takes has been assigned, so reordering these statements can pass a null
        // field.
        component.executorProvider = CachingProvider.of(BaseFactory.DEFAULT);
        var contextHolder = new ContextHolder(application);
        component.contextProvider = contextHolder;
        var contextFactory = new ContextFactory(contextHolder, 0);
        component.backendRegistryProvider = CachingProvider.of(new ProviderAdapter(19, contextHolder, contextFactory));
        contextHolder = component.contextProvider;
        component.schemaProvider = new ContextFactory(contextHolder, 1);
        var providers = CachingProvider.of(new StoreConfigFactory(contextHolder));
        var providers0 = component.schemaProvider;
        var providers1 = CachingProvider.of(new RuntimeFactory(providers0, providers));
        // providers1 fills several roles: event store, guard and client-health metrics store on
        // the uploader, and two arguments each of the runtime factory and the initializer.
        component.eventStoreProvider = providers1;
        var multiHandler = new MultiHandler();
        contextHolder = component.contextProvider;
        // This one scheduling factory object is passed to the runtime factory, the uploader and
        // the initializer alike.
        var scheduling = new SchedulingFactory(contextHolder, providers1, multiHandler);
        var providers2 = component.executorProvider;
        var providers3 = component.backendRegistryProvider;
        var factory = new RuntimeFactory(providers2, providers3, scheduling, providers1, providers1);
        var wallClock = TimeSources.wall;
        var elapsedClock = TimeSources.elapsed;
        var uploader = new UploaderFactory();
        uploader.context = contextHolder;
        uploader.backendRegistry = providers3;
        uploader.eventStore = providers1;
        uploader.workScheduler = scheduling;
        uploader.executor = providers2;
        uploader.guard = providers1;
        uploader.clock = wallClock;
        uploader.uptimeClock = elapsedClock;
        uploader.clientHealthMetricsStore = providers1;
        var initializer = new SchedulingFactory(providers2, providers1, scheduling, providers1);
        // The runtime provider combines the runtime factory, the uploader and the initializer.
        // After this assignment, every provider field the method sets has a value.
        component.runtimeProvider = CachingProvider.of(new RuntimeFactory(factory, uploader, initializer));

        return component;
    }

    /**
     * Maps the result code to its name and passes the code on to the receiver. A code not listed,
     * such as 9, leaves the name empty.
     */
    @Override
    public void onInstallResult(int ignore,
                                Serializable requestOrder) {
        String str = "";
        switch (ignore) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }
        // For codes 6, 7 and 8, requestOrder is cast to Throwable for the error log. Callers must
        // pass a Throwable or null for these codes, or the cast throws ClassCastException.
        if (ignore == 6
                || ignore == 7
                || ignore == 8) {
            Log.e("ProfileInstaller", str, (Throwable) requestOrder);
        }

        ((ProfileInstallReceiver) target).setResultCode(ignore);
    }

    /**
     * Provides the underlying byte buffer representing the media data plane.
     *
     * @return The data buffer.
     */
    public synchronized ByteBuffer getPlaneBuffer() {
        return ((Image.Plane) target).getBuffer();
    }

    @Override
    public void onActivityResult(Object result) {
        // target must be the billing proxy activity. The getClass call throws NullPointerException
        // when target is null, before any other work.
        var result0 = (ActivityResult) result;
        var flowCollector = (ProxyBillingActivityV2) target;
        flowCollector.getClass();
        Intent intent = result0.getData();
        // The billing response code is parsed from the result Intent, which may be null; in that
        // case the extras forwarded below are null too.
        int resultCode = zzb.zze(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver amodeCallback = flowCollector.f;

        // The result receiver is optional. When it is set, it gets the billing code and the
        // Intent's extras.
        if (amodeCallback != null) {
            Bundle _intent;

            if (intent == null) {
                _intent = null;
            } else {
                _intent = intent.getExtras();
            }

            amodeCallback.send(resultCode, _intent);
        }
        var resultCode0 = result0.getResultCode();

        // Logs unless the activity result is -1 (RESULT_OK) and the billing code is 0. For
        // example, a result of 0 with billing code 0 is still logged.
        if (resultCode0 != -1 || resultCode != 0) {
            var str = "External offer dialog finished with resultCode: " + resultCode0 + " and billing's responseCode: " + resultCode;
            zzb.zzk("ProxyBillingActivityV2", str);
        }

        // The activity finishes in every case, after the receiver has been notified.
        flowCollector.finish();
    }

    /**
     * Like the buffer getter, the stride getters synchronize on this adapter, so these calls on
     * one instance do not run at the same time.
     */
    public synchronized int getPixelStride2() {
        return ((Image.Plane) target).getPixelStride();
    }

    public synchronized int getRowStride2() {
        return ((Image.Plane) target).getRowStride();
    }

    @Override
    public void onTypefaceLoaded(Typeface typeface) {
        // Any pending font callback is marked cancelled before the new typeface is applied.
        var adView = (TypefaceHost) target;
        var promiseCollector = adView.fontCallback;

        if (promiseCollector != null) {
            promiseCollector.cancelled = true;
        }

        // Typefaces are compared by reference. Passing the same object again causes no refresh;
        // otherwise the typeface is stored and refresh(false) is called.
        if (adView.typeface != typeface) {
            adView.typeface = typeface;
            adView.refresh(false);
        }
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View _view, WindowInsetsData insets0) {
        // Kind 11 updates an app bar layout; every other kind reinstalls the sheet's insets
        // listener. Both branches return the incoming insets unchanged.
        switch (kind) {
            case 11:
                return runWindowInsetsObserver((AppBarLayout) target, _view, insets0);
            default:
                return prepareBackTransition((DialogHost) target, _view, insets0);
        }
    }

    /**
     * Stores the insets on the app bar layout when it fits system windows.
     *
     * @param _appBarLayout The host AppBarLayout.
     * @param _view         The view dispatching the insets change.
     * @param _insets       The incoming insets object.
     * @return The incoming insets, unchanged.
     */
    private WindowInsetsData runWindowInsetsObserver(AppBarLayout _appBarLayout, View _view, WindowInsetsData _insets) {
        // getClass serves as the null check on the layout.
        _appBarLayout.getClass();
        WeakHashMap viewPropertyAnimatorsLol = ViewHelpers.animatorMap;
        WindowInsetsData constraints = null;

        // Without fitsSystemWindows the stored insets become null, so a layout that stops fitting
        // clears any insets stored before.
        if (_appBarLayout.getFitsSystemWindows()) {
            constraints = _insets;
        }

        // Objects.equals treats two nulls as equal, so a repeat call with unchanged insets skips
        // the redraw flag and the layout request.
        if (!Objects.equals(_appBarLayout.i, constraints)) {
            _appBarLayout.i = constraints;
            boolean shouldDraw = false;

            // Drawing is enabled only when r_3 is set and the top inset is positive.
            if (_appBarLayout.r_3 != null && _appBarLayout.getTopInset() > 0) {
                shouldDraw = true;
            }

            _appBarLayout.setWillNotDraw(!shouldDraw);
            _appBarLayout.requestLayout();
        }

        return _insets;
    }

    /**
     * Removes the host's previous listener from the behavior's list, then adds a new one built
     * from the current insets. Repeated calls therefore leave only the newest listener from this
     * host in that list.
     */
    private WindowInsetsData prepareBackTransition(DialogHost host, View insets, WindowInsetsData activityObj) {
        SheetListener _old = host.insetsListener;

        if (_old != null) {
            var bar = host.behavior.F;
            bar.remove(_old);
        }

        var obj = new EdgeToEdgeListener(host.container, activityObj);
        host.insetsListener = obj;
        ArrayList bla = host.behavior.F;

        if (!bla.contains(obj)) {
            bla.add(obj);
        }

        return activityObj;
    }

    @Override
    public void onComplete(MediaView mediaView0) {
        // Video completion is forwarded to the mediation callback only if one is attached.
        MediationNativeAdCallback str = ((NativeAdAdapter) target).adCallback;

        if (str != null) {
            str.onVideoComplete();
        }
    }

    /**
     * This and the fullscreen, pause, play and volume callbacks below have empty bodies, so those
     * events have no effect.
     */
    @Override
    public void onEnterFullscreen(MediaView mediaView0) {}

    @Override
    public void onExitFullscreen(MediaView mediaView0) {}

    @Override
    public void onFullscreenBackground(MediaView mediaView0) {}

    @Override
    public void onFullscreenForeground(MediaView mediaView0) {}

    @Override
    public void onPause(MediaView mediaView0) {}

    @Override
    public void onPlay(MediaView mediaView0) {}

    /**
     * The volume level v is not read.
     */
    @Override
    public void onVolumeChange(MediaView mediaView0, float v) {}
}
