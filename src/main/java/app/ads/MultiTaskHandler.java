/*
 * Bundles many small callbacks into one class: each instance carries a type code and two captured
 * objects, and whichever interface method the caller invokes casts first and second to the types
 * that callback needs. executeTask, invoke(Object) and attachCompleter switch on type, with a
 * default branch taking any unlisted code; the other methods ignore type and rely on the
 * constructor having been given matching objects. The callbacks cover camera future setup,
 * capture-surface checks, event-store batching and cleanup, result-page saving and ad display, and
 * a config fetch continuation.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.r_2;
import androidx.window.layout.w_2;

import app.ads2.AdLoadedCallback;
import app.ads2.BaseResultActivity;
import app.ads2.ResultNativeAd;
import app.async.CancellableCallback;
import app.intent.IntentHelper;
import app.version.VersionUtils;

import callbacks.PermissionCallback;

import callbacks.MultiCallback;

import camera.CameraFocusController;
import camera.CaptureSessionBase;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.FutureChain;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.adsdk.core.DispatchTask2;
import com.applovin.exoplayer2.a.a_2;
import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import core.CameraRuntime;
import metering.MeteringAction;
import core.QrEncoder;
import core.SurfaceProvision;

import database.DatabaseFunction;

import com.google.common.util.concurrent.ListenableFuture;


import impl.PendingSurface;
import impl.ResultItem;
import impl.ResultSink;
import impl.SurfaceClosedError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import metrics.DropReason;

import model.ProductRequestBuilder;

import preview.TexturePreview;

import priority.EventPriority;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.result.CreatorResultActivity;

import save.SaveListener;

import storage.EventStore;
import storage.GuardedTask;
import storage.MetadataEntry;
import storage.StoredEvent;

import tasks.InitRunnable;

import transport.EventContext;

import upload.EventUploader;

import analytics.Analytics;

public final class MultiTaskHandler implements CallbackToFutureAdapter.Resolver, p.a_2, p.b_2, Continuation, AdLoadedCallback, AsyncFunction, ResultSink, SaveListener, DatabaseFunction, GuardedTask, PermissionCallback, listeners.VisibilityChangeListener {
    // Selects which of the bundled callbacks this instance performs.
    public final int type;
    /**
     * First captured object; its class is fixed by the callback in use, e.g. an EventStore for
     * applyTo or the result activity for onSaveResult.
     */
    public final Object first;
    public final Object second;

    public MultiTaskHandler(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 17 has no case of its own, so attachCompleter sends it to the default branch, which
     * reads second as the CameraRuntime and first as the Context; the arguments are stored in that
     * swapped order to match.
     */
    public MultiTaskHandler(CameraRuntime cameraRuntime, Context context) {
        this.type = 17;
        this.second = cameraRuntime;
        this.first = context;
    }

    @Override  // p.b_2
    public void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        // Forwards the captured pair together with the event argument and flags to a static
        // helper; type is not consulted.
        a_2.g((a_2)this.first, (an)this.second, (b_2)obj, flags);
    }

    @Override  // impl.ResultSink
    public void forwardResult(ResultItem result) {
        QrEncoder encoder = (QrEncoder) this.first;
        // getClass only fails fast with a NullPointerException when no encoder was captured; the
        // result is passed to the second sink unchanged.
        encoder.getClass();
        ((ResultSink)this.second).forwardResult(result);
    }

    @Override  // AsyncFunction
    public ListenableFuture apply(Object object) {
        ListenableFuture result;
        List list = (List)object;
        CaptureSessionBase session = (CaptureSessionBase)first;
        session.getClass();
        session.toString();
        VersionUtils.logDebug("SyncCaptureSessionBase");
        // A null entry means one requested surface could not be obtained; its position picks the
        // matching pending surface from second, e.g. [s0, null, s2] reports the surface at index
        // 1. indexOf takes the first null when several are missing.
        if (list.contains(null)) {
            List surfaces = (List)this.second;
            result = Futures.immediateFailedFuture(new SurfaceClosedError("Surface closed", (PendingSurface)surfaces.get(list.indexOf(null))));
        } else if (list.isEmpty()) {
            IllegalArgumentException exception = new IllegalArgumentException("Unable to open capture session without surfaces");
            result = Futures.immediateFailedFuture((Throwable)exception);
        } else {
            // All surfaces present: the same list is passed on as an already-completed future.
            result = Futures.immediateFuture((List)list);
        }
        return result;
    }

    @Override  // database.DatabaseFunction
    public Object applyTo(Object object) {
        SQLiteDatabase database = (SQLiteDatabase)object;
        EventStore eventStore = (EventStore)this.first;
        // The first query fills up to loadBatchSize events of the context's own priority.
        ArrayList events = eventStore.loadEvents(database, (EventContext)this.second, eventStore.config.loadBatchSize);
        // Fill the remaining batch with events of the other priorities.
        for (EventPriority priority : EventPriority.values()) {
            if (priority != ((EventContext)this.second).priority) {
                int size = events.size();
                // Room left in the batch, e.g. loadBatchSize 200 with 150 loaded leaves 50 for the
                // next priority; once it reaches 0 the loop stops and later priorities are not
                // queried.
                int i = eventStore.config.loadBatchSize - size;
                if (i <= 0) {
                    break;
                }
                String backendName = ((EventContext)this.second).backendName;
                // The new context copies backend name and extras from the original, so only the
                // priority filter differs between queries.
                ProductRequestBuilder contextBuilder = EventContext.newBuilder();
                contextBuilder.setBackendName(backendName);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                contextBuilder.priority = priority;
                contextBuilder.extras = ((EventContext)this.second).extras;
                events.addAll(eventStore.loadEvents(database, contextBuilder.build(), i));
            }
        }
        HashMap metadataById = new HashMap();
        // One IN clause covers every loaded event, e.g. ids 4, 7 and 9 give event_id IN (4,7,9),
        // so metadata for the whole batch comes back from a single query.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((StoredEvent)events.get(i)).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // Rows are grouped by event id; a set is created the first time an id appears.
                Set metadata = (Set) metadataById.get(Long.valueOf(id));
                if (metadata == null) {
                    metadata = new HashSet();
                    metadataById.put(Long.valueOf(id), metadata);
                }
                metadata.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close();
        }
        // Rebuild each event that has metadata with the metadata attached.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent stored = (StoredEvent) listIterator.next();
            // Events without metadata rows stay exactly as loaded.
            if (!metadataById.containsKey(Long.valueOf(stored.id))) {
                continue;
            } else {
                r_2 builder = stored.event.toBuilder();
                long eventId = stored.id;
                for (MetadataEntry metadata : (Set<MetadataEntry>)metadataById.get(eventId)) {
                    builder.hn01jk(metadata.name, metadata.value);
                }
                // set replaces the element last returned by next, so the batch keeps its order and
                // size.
                listIterator.set(new StoredEvent(eventId, stored.context, builder.hn03jk()));
            }
        }
        return events;
    }

    @Override
    public void onSaveResult(boolean saved) {
        CreatorResultActivity activity = (CreatorResultActivity)this.first;
        // Only a successful save stores the bitmap with the activity's extra text, logs the
        // analytics event and shows a toast; first serves as both the activity and the Context.
        if (saved) {
            IntentHelper.saveImageToGallery((Context)this.first, (Bitmap)this.second, activity.extraText);
            Analytics.logEvent("create_success_page_save_success");
            Toast.makeText((Context)this.first, ((Context)this.first).getResources().getString(R.string.toast_save_success), Toast.LENGTH_SHORT).show();
            return;
        }
        // On failure nothing happens beyond the null check of the activity.
        activity.getClass();
    }

    @Override  // storage.GuardedTask
    public Object executeTask() {
        switch (this.type) {
            case 21: {
                EventStore eventStore = (EventStore)((EventUploader)this.first).eventStore;
                eventStore.getClass();
                Iterable events = (Iterable)this.second;
                // An empty id collection skips the DELETE entirely.
                if (events.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + EventStore.joinIds(events);
                    eventStore.getDatabase().compileStatement(statement).execute();
                }
                return null;
            }
            default: {
                EventUploader uploader = (EventUploader)this.first;
                uploader.getClass();
                // Any type other than 21 lands here: second maps each log source to a
                // dropped-event count, and every entry is recorded with INVALID_PAYLOD, the
                // Integer widened to long.
                for (Map.Entry entry : (Set<Map.Entry>)((Map)this.second).entrySet()) {
                    long count = ((Integer)entry.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String logSource = (String)entry.getKey();
                    ((EventStore)uploader.metricsStore).recordDropped(count, reason, logSource);
                }
                return null;
            }
        }
    }

    @Override  // p.a_2
    public void invoke(Object obj) {
        // Types 2 to 7 each pick a different static helper and any other type falls to the default
        // one; every helper receives first, second and the callback argument.
        switch (this.type) {
            case 2: {
                a_2.hn04jk((b_2.a_2)this.first, (ak)this.second, (b_2)obj);
                return;
            }
            case 3: {
                a_2.B((b_2.a_2)this.first, (o_2)this.second, (b_2)obj);
                return;
            }
            case 4: {
                a_2.M((b_2.a_2)this.first, (am)this.second, (b_2)obj);
                return;
            }
            case 5: {
                a_2.L((b_2.a_2)this.first, (m_2)this.second, (b_2)obj);
                return;
            }
            case 6: {
                a_2.I((b_2.a_2)this.first, (com.applovin.exoplayer2.g.a_2)this.second, (b_2)obj);
                return;
            }
            case 7: {
                a_2.r((b_2.a_2)this.first, (ac)this.second, (b_2)obj);
                return;
            }
            default: {
                a_2.k((b_2.a_2)this.first, (an.a_2)this.second, (b_2)obj);
                return;
            }
        }
    }

    @Override  // CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Each branch starts work that later resolves completer and returns a label that
        // CallbackToFutureAdapter uses to describe the resulting future.
        switch (this.type) {
            case 0: {
                CameraProviderHolder provider = (CameraProviderHolder)this.first;
                CameraRuntime cameraRuntime = (CameraRuntime)this.second;
                synchronized (provider.lock) {
                    // An already-completed null future starts the chain, so initStep runs on the
                    // main thread as soon as it is scheduled, and MultiCallback then receives
                    // completer and the runtime for the outcome.
                    FutureChain startChain = FutureChain.from(Futures.immediateFuture(null));
                    AdCallbackDispatcher initStep = new AdCallbackDispatcher(cameraRuntime, 0);
                    Executor mainExecutor = CameraXExecutors.mainThreadExecutor();
                    startChain.getClass();
                    Futures.addCallback(Futures.transformAsync(startChain, initStep, mainExecutor), new MultiCallback(1, completer, cameraRuntime), CameraXExecutors.mainThreadExecutor());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            }
            case 1: {
                TexturePreview texturePreview = (TexturePreview)first;
                texturePreview.getClass();
                VersionUtils.logDebug("TextureViewImpl");
                SurfaceProvision surfaceRequest = texturePreview.surfaceRequest;
                Executor mainExecutor = CameraXExecutors.mainThreadExecutor();
                w_2 releaseCallback = new w_2(completer, 2);
                Surface surface = (Surface)this.second;
                surfaceRequest.provide(surface, mainExecutor, releaseCallback);
                // The label names both the request and the surface so the future's description
                // identifies them.
                String str = "provideSurface[request=" + texturePreview.surfaceRequest + " surface=" + surface + "]";
                return str;
            }
            case 12: {
                Deferred asyncResult = (Deferred)first;
                Intrinsics.checkNotNullParameter(asyncResult, "$this_asListenableFuture");
                // Completion of the deferred job reaches completer through this callback; second
                // is returned as the label, so the creator of the handler chooses it.
                CancellableCallback cancellableCallback = new CancellableCallback(1, completer, asyncResult);
                ((Job)asyncResult).invokeOnCompletion(false, true, cancellableCallback);
                return this.second;
            }
            case 14: {
                CameraFocusController focusController = (CameraFocusController)this.first;
                focusController.getClass();
                // The focus work runs on the controller's own executor rather than the calling
                // thread, carrying completer and the metering action.
                DispatchTask2 dispatchTask = new DispatchTask2(focusController, completer, (MeteringAction)this.second, 18);
                focusController.executor.execute(dispatchTask);
                return "startFocusAndMetering";
            }
            default: {
                CameraRuntime cameraRuntime = (CameraRuntime)this.second;
                Executor executor = cameraRuntime.executor;
                // The start time is read before posting, so the runnable receives the moment init
                // was scheduled rather than when it began running.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new InitRunnable(cameraRuntime, (Context)this.first, executor, completer, elapsedRealtime, 1));
                return "CameraX initInternal";
            }
        }
    }

    @Override  // app.ads2.AdLoadedCallback
    public void onAdLoaded() {
        BaseResultActivity resultActivity = (BaseResultActivity)this.first;
        // The ad is placed into the activity's container only while the activity is not finishing.
        if (!resultActivity.isFinishing()) {
            ViewGroup adContainer = resultActivity.getAdContainer();
            ((ResultNativeAd)this.second).showAd2(resultActivity, adContainer);
        }
    }

    @Override  // com.google.android.gms.tasks.Continuation
    public Object then(final Task task) {
        // Delegates to the fetch handler's static helper with the captured date and the finished
        // task, returning its result as the continuation's value.
        return ConfigFetchHandler.hn01jk((ConfigFetchHandler)this.first, (Date)this.second, task);
    }
}
