/*
 * Multipurpose helper whose behaviour depends on the kind number fixed by its constructor and on
 * two untyped slots, first and second, which each method casts to the types it needs. Kind 0 is
 * the process-wide singleton used by ScreenReceiver: it posts or cancels sticky notification 2779
 * and unregisters any ScreenReceivers stored in its slots. Other constructors pair a database with
 * a WorkTagDao for queries, wrap a CameraManager or CameraCaptureSession with a handler holder,
 * keep a camera map behind a lock, publish camera states through LiveData, or link a Completer to
 * a transform. A method works only on an instance built for it, since a wrong slot type fails the
 * cast.
 */
package app.callbacks;

import android.content.pm.PackageManager;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Bundle;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.RemoteViews;

import cardview.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import b7.StatusBarHelper;

import creator.BaseCreatorFragment;

import app.version.VersionUtils;

import d9.AdLoadListener;
import d9.AdRequest2;

import f1.CameraIdInfo;

import g8.PermissionGroups;

import h.Transformer;

import h8.PermissionRequest;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import i1.InsetsListener;
import i1.WindowInsetsWrapper;

import i8.ValueProvider;

import i9.QueueItem;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import k8.PermissionUtils;

import camera.StateOrdinals;
import camera.CameraAvailabilityCallback;
import camera.CameraCaptureCallback;
import camera.CameraImpl;
import camera.CaptureSession;
import camera.MeteringConfig;
import camera.RepeatingCaptureCallback;

import l8.Continuation2;

import m.AvailabilityHolder;
import m.CallbackRegistry;
import m.CameraException;
import m.CameraInfoProvider;
import m.CameraUtils;
import m.RangeUtils;
import m.ScanFragment;

import m6.CancellableFuture;

import m8.CoroutineSuspended;

import n3.WorkTag;
import n3.WorkTagDao;

import o1.ApsAdView;

import o2.AppDatabase;
import o2.SqlStatement;

import p9.FailureCallback;

import app.prefs.Prefs;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.customviews.CountDownView;
import qrcode.reader.barcode.scanner.module.SplashActivity;
import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;
import qrcode.reader.barcode.scanner.stay.StayTActivity;

import r.CameraState;
import r.CameraUnavailableException;
import r.CanceledException;
import r.InitializationException;
import r.OperationResult;
import r.QrEncoder;
import r.StateError;
import r.SurfaceOutput;

import s.CameraRegistry;
import s.InternalState;
import s.SessionBuilder;
import s.StateEntry;

import s2.AdRequestHolder;
import s2.AdRequestWrapper;

import s4.SessionConfig;
import s4.SessionProvider;

import app.util.MainExecutor;

import t6.TaskExecutor;

import analytics.Analytics;
import u.AvailabilityListener;

import v.Tasks;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import w5.InsetsCallback;
import w5.ViewPadding;

import androidx.core.content.ContextCompat;

public class StayManager implements listeners.FailureCallback, AdLoadListener, ValueProvider, InsetsListener, FailureCallback, ApsAdView {
   /**
    * Lazily created kind-0 singleton; volatile so the double-checked locking in getInstance
    * publishes a fully built object to other threads.
    */
   public static volatile StayManager instance;
   // Selects which role this instance plays in the shared callbacks below.
   public final int kind;
   /**
    * Untyped slot whose meaning depends on kind: for example a database, CameraManager, capture
    * session, Completer, lock object or queue head.
    */
   public Object first;
   /**
    * Second untyped slot: a DAO, handler holder, camera map, LiveData, queue tail, card view or
    * ScreenReceiver, depending on kind.
    */
   public Object second;

   public StayManager(int kind) {
      this.kind = kind;
   }

   public StayManager(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Takes the two objects in the reverse order of the three-argument constructor; the flag is not
    * used.
    */
   public StayManager(Object second, Object first, int kind, boolean flag) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Kind 15 builds the WorkTagDao with argument 6, every other kind with 1. The database stays in
    * first for the query and transaction methods.
    */
   public StayManager(AppDatabase appDatabase, int kind) {
      this.kind = kind;
      switch (kind) {
         case 15:
            this.first = appDatabase;
            this.second = new WorkTagDao(appDatabase, 6);
            return;
         default:
            this.first = appDatabase;
            this.second = new WorkTagDao(appDatabase, 1);
            return;
      }
   }

   /**
    * Kind 17: first is the lock object and second an insertion-ordered map from camera id to
    * camera, used by registerCameras and getValues.
    */
   public StayManager() {
      this.kind = 17;
      this.first = new Object();
      this.second = new LinkedHashMap();
      new HashSet();
   }

   /**
    * Kind 21 keeps the completer together with the default task executor from Tasks.
    */
   public StayManager(Completer completer) {
      this.kind = 21;
      TaskExecutor taskExecutor = Tasks.DEFAULT_FUNCTION;
      this.first = completer;
      this.second = taskExecutor;
   }

   /**
    * Kind 12. The getClass call throws NullPointerException on a null session before anything is
    * stored.
    */
   public StayManager(CameraCaptureSession cameraCaptureSession, RangeUtils rangeUtils) {
      this.kind = 12;
      cameraCaptureSession.getClass();
      this.first = cameraCaptureSession;
      this.second = rangeUtils;
   }

   /**
    * Kind 13 holds the system CameraManager in first and the registry, whose handler and callback
    * map the camera methods use, in second.
    */
   public StayManager(Context context, CallbackRegistry callbackRegistry) {
      this.kind = 13;
      this.first = (CameraManager) context.getSystemService("camera");
      this.second = callbackRegistry;
   }

   /**
    * Kind 6: only the card view is kept, for setCardPadding.
    */
   public StayManager(CardView cardView) {
      this.kind = 6;
      this.second = cardView;
   }

   /**
    * Kind 11 builds a session config whose output is a Surface over a fresh SurfaceTexture; the
    * output goes in first and the built config in second. If the stream map or its size list is
    * missing, the texture is sized 0x0.
    */
   public StayManager(CameraInfoProvider cameraInfoProvider) {
      this.kind = 11;
      MeteringConfig meteringConfig = new MeteringConfig();
      SurfaceTexture surfaceTexture = new SurfaceTexture(0);
      StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) cameraInfoProvider.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
      Size size;
      if (streamConfigurationMap == null) {
         VersionUtils.logError("MeteringRepeating", "Can not retrieve SCALER_STREAM_CONFIGURATION_MAP.");
         size = new Size(0, 0);
      } else {
         Size[] outputSizes;
         // Before API 23, sizes are looked up by the SurfaceTexture class; from API 23, by the
         // integer format overload.
         if (Build.VERSION.SDK_INT < 23) {
            outputSizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
         } else {
            outputSizes = streamConfigurationMap.getOutputSizes(34);
         }
         if (outputSizes == null) {
            VersionUtils.logError("MeteringRepeating", "Can not get output size list.");
            size = new Size(0, 0);
         } else {
            // Picks the minimum size under the supplied comparator. The array is non-null here,
            // but an empty array would make Collections.min throw NoSuchElementException.
            size = (Size) Collections.min(Arrays.asList(outputSizes), new com.applovin.exoplayer2.g.f.zxa01(9));
         }
      }
      Objects.toString(size);
      VersionUtils.logDebug("MeteringRepeating");
      surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
      Surface surface = new Surface(surfaceTexture);
      SessionBuilder builder = SessionBuilder.createFrom(meteringConfig);
      QrEncoder captureConfig = (QrEncoder) builder.captureConfig;
      captureConfig.templateType = 1;
      SurfaceOutput output = new SurfaceOutput(surface);
      this.first = output;
      // Registers a callback, built from the surface and the texture, on the output's termination
      // future; the callback is run through the main executor.
      Tasks.addCallback(Tasks.nonCancellationPropagating(output.terminationFuture), new MultiHelper(surface, surfaceTexture, 11, false), MainExecutor.instance());
      SurfaceOutput registeredOutput = (SurfaceOutput) this.first;
      ((LinkedHashSet) builder.surfaces).add(registeredOutput);
      ((HashSet) captureConfig.surfaces).add(registeredOutput);
      // The same output was added both to the session surfaces and to the capture config surfaces
      // before the config is built.
      this.second = builder.build();
   }

   /**
    * Kind 10 starts the LiveData at state 5 with no error, the same value updateState posts for
    * internal states 4 and 6.
    */
   public StayManager(CameraRegistry cameraRegistry) {
      this.kind = 10;
      this.first = cameraRegistry;
      MutableLiveData liveData = new MutableLiveData();
      this.second = liveData;
      liveData.postValue(new CameraState(5, (StateError) null));
   }

   /**
    * The unsynchronized read skips the lock once the instance exists. The second check inside the
    * lock stops two racing threads from each creating one.
    */
   public static StayManager getInstance() {
      if (instance == null) {
         synchronized (StayManager.class) {
            if (instance == null) {
               instance = new StayManager(0);
            }
         }
      }
      return instance;
   }

   private void ignoreError(Throwable error) {
   }

   /**
    * Does nothing for a null context or when POST_NOTIFICATIONS is not granted. Any earlier 2779
    * notification is cancelled first, and a failed cancel is only logged.
    */
   public static void showStickyNotification(Context context) {
      MultiHelper helper = MultiHelper.getInstance();
      helper.getClass();
      if (context != null && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
         try {
            NotificationManagerCompat.from(context).cancel((String) null, 2779);
         } catch (Exception e) {
            e.printStackTrace();
         }

         // From API 26 a notification needs a channel, so the channel is created before notify.
         if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = com.google.android.gms.common.zxa01.s();
            helper.getNotificationManager(context).createNotificationChannel(channel);
         }

         Intent stayIntent = new Intent(context, StayTActivity.class);
         // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
         if (!(context instanceof Activity)) {
            stayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         Intent splashIntent = new Intent(context, SplashActivity.class);
         if (!(context instanceof Activity)) {
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         }

         // The same bundle, with notification_type 1, is attached to both intents. Only
         // splashIntent becomes the content PendingIntent, with request code 103.
         Bundle bundle = new Bundle();
         bundle.putInt("notification_type", 1);
         stayIntent.putExtra("notification_bundle", bundle);
         splashIntent.putExtra("notification_bundle", bundle);
         PendingIntent pendingIntent = PendingIntent.getActivity(context, 103, splashIntent, MultiHelper.pendingIntentFlags());
         RemoteViews largeViews = new RemoteViews(context.getPackageName(), R.layout.notification_pop_31_l);
         RemoteViews smallViews = new RemoteViews(context.getPackageName(), R.layout.notification_pop_31_s);
         // Ongoing keeps the notification from being swiped away, and priority 1 is the high
         // level. The small layout is the collapsed view and the large layout the expanded one.
         NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "STICK_NOTIFY");
         builder.setSmallIcon(R.drawable.ic_stat_app);
         builder.setOngoing(true);
         builder.setPriority(1);
         builder.setContentIntent(pendingIntent);
         builder.setCustomContentView(smallViews);
         builder.setCustomBigContentView(largeViews);
         // Id 2779 is the same id that the cancel above and stopReceivers remove.
         helper.getNotificationManager(context).notify(2779, builder.build());
         Analytics.logEvent("notification_live_show");
      }

   }

   /**
    * Reads long_value for one key from the Preference table. Returns null when no row matches or
    * the column is null. Must not run on the main thread.
    */
   public Long getLongValue(String key) {
      SqlStatement statement = SqlStatement.acquire(1, "SELECT long_value FROM Preference where `key`=?");
      statement.bindString(1, key);
      AppDatabase database = (AppDatabase) this.first;
      database.assertNotMainThread();
      Cursor cursor = database.query(statement);

      Long value;
      try {
         // moveToFirst is false when there is no row. The isNull check keeps a null column from
         // being read by getLong as 0.
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            value = cursor.getLong(0);
         } else {
            value = null;
         }
      } finally {
         // Cursor and statement are released even when reading throws.
         cursor.close();
         statement.release();
      }

      return value;
   }

   /**
    * Returns each distinct tag of a work spec, in cursor order. A null id is bound as SQL NULL,
    * and since = NULL matches no row, the list is then empty.
    */
   public ArrayList getTagsForWorkSpec(String workSpecId) {
      SqlStatement statement = SqlStatement.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
      if (workSpecId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, workSpecId);
      }

      AppDatabase database = (AppDatabase) this.first;
      database.assertNotMainThread();
      Cursor cursor = database.query(statement);

      ArrayList tags;
      try {
         ArrayList list = new ArrayList(cursor.getCount());

         while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
         }

         tags = list;
      } finally {
         cursor.close();
         statement.release();
      }

      return tags;
   }

   /**
    * Under the first lock, copies cameraIds into a LinkedHashSet, which drops repeats while
    * keeping order, and stores each id's camera in the map, replacing any earlier entry. A
    * CameraUnavailableException from getCamera becomes InitializationException, and ids already
    * added stay in the map.
    */
   public void registerCameras(CameraIdInfo cameraIdInfo) throws InitializationException {
      synchronized (this.first) {
         try {
            cameraIdInfo.getClass();
            Iterator iterator = (new LinkedHashSet((ArrayList) cameraIdInfo.cameraIds)).iterator();

            while (iterator.hasNext()) {
               String cameraId = (String) iterator.next();
               VersionUtils.logDebug("CameraRepository");
               ((LinkedHashMap) this.second).put(cameraId, cameraIdInfo.getCamera(cameraId));
            }
         } catch (CameraUnavailableException e) {
            throw new InitializationException(e);
         }
      }
   }

   /**
    * Inserts one tag inside a transaction. endTransaction in finally commits only if
    * setTransactionSuccessful ran, so a failed insert is rolled back.
    */
   public void saveItem(WorkTag workTag) {
      AppDatabase database = (AppDatabase) this.first;
      database.assertNotMainThread();
      database.beginTransaction();

      try {
         ((WorkTagDao) this.second).insert(workTag);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }

   /**
    * Null executor or callback throws NullPointerException through getClass before any camera is
    * opened. Both are wrapped in a ScanFragment, which is the state callback handed to
    * CameraManager together with the registry handler. CameraAccessException is rethrown as
    * CameraException.
    */
   public void openCamera2(String cameraId, Executor executor, CameraDevice.StateCallback callback) throws CameraException {
      executor.getClass();
      callback.getClass();
      ScanFragment stateCallback = new ScanFragment(executor, callback);
      CallbackRegistry registry = (CallbackRegistry) this.second;

      try {
         ((CameraManager) this.first).openCamera(cameraId, stateCallback, registry.handler);
      } catch (CameraAccessException e) {
         throw CameraException.from(e);
      }
   }

   /**
    * Builds a new SessionProvider on each call, from the context and the config supplied by the
    * two ValueProviders in first and second.
    */
   @Override
   public Object get() {
      Context context = (Context) ((ValueProvider) this.first).get();
      Object config = ((ValueProvider) this.second).get();
      return new SessionProvider(context, (SessionConfig) config);
   }

   /**
    * Splits the requested permissions by membership in PermissionGroups.specialPermissions into
    * normal and special sets, both keeping first-seen order without repeats, and packs them with
    * empty result sets into a new PermissionRequest. The target SDK comes from the activity when
    * present, else from the fragment's context.
    */
   public PermissionRequest buildPermissionRequest(String... perms) {
      List list = PermissionUtils.toList(Arrays.copyOf(perms, perms.length));
      LinkedHashSet n = new LinkedHashSet();
      LinkedHashSet s = new LinkedHashSet();
      int permsSdk = Build.VERSION.SDK_INT;
      FragmentActivity activity = (FragmentActivity) this.first;
      Fragment fragment = (Fragment) this.second;
      int targetSdkVersion;
      if (activity != null) {
         targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
      } else {
         targetSdkVersion = fragment.requireContext().getApplicationInfo().targetSdkVersion;
      }

      for (String permStr : (List<String>) list) {
         if (PermissionGroups.specialPermissions.contains(permStr)) {
            s.add(permStr);
         } else {
            n.add(permStr);
         }
      }

      // Background location is requested as a normal permission on API 29, and on API 30 for older targets.
      if (s.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
         // Example: on API 30 with targetSdkVersion 29, the permission moves to the normal set;
         // with target 30, it stays special.
         if (permsSdk == 29 || permsSdk == 30 && targetSdkVersion < 30) {
            s.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
            n.add("android.permission.ACCESS_BACKGROUND_LOCATION");
         }
      }

      PermissionRequest request = new PermissionRequest();
      request.requestCode = -1;
      request.grantedPermissions = new LinkedHashSet();
      request.deniedPermissions = new LinkedHashSet();
      request.permanentlyDeniedPermissions = new LinkedHashSet();
      request.retryPermissions = new LinkedHashSet();
      request.forwardedPermissions = new LinkedHashSet();
      request.explainedPermissions = new LinkedHashSet();
      if (activity != null) {
         request.activity = activity;
      }

      // With no activity, the fragment's host activity is used; requireActivity throws if the
      // fragment is not attached.
      if (activity == null && fragment != null) {
         FragmentActivity requireActivity = fragment.requireActivity();
         request.activity = requireActivity;
      }

      request.fragment = fragment;
      request.normalPermissions = n;
      request.specialPermissions = s;

      return request;
   }

   /**
    * Returns a snapshot copy made under the lock, so callers can iterate it while registerCameras
    * changes the map.
    */
   public LinkedHashSet getValues() {
      synchronized (this.first) {
         return new LinkedHashSet(((LinkedHashMap) this.second).values());
      }
   }

   /**
    * Cancels notification 2779, then unregisters the receivers held in first and second. Each step
    * has its own try, so one failure does not stop the next. A slot is cleared only after its
    * unregister succeeds; after a failure it still holds the receiver.
    */
   public void stopReceivers(Context context) {
      MultiHelper.getInstance().getClass();
      try {
         NotificationManagerCompat.from(context).cancel((String) null, 2779);
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         ScreenReceiver firstReceiver = (ScreenReceiver) this.first;
         if (firstReceiver != null) {
            context.unregisterReceiver(firstReceiver);
         }

         this.first = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         ScreenReceiver secondReceiver = (ScreenReceiver) this.second;
         if (secondReceiver != null) {
            context.unregisterReceiver(secondReceiver);
         }

         this.second = null;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Sends the burst on the holder's handler, with the callback and executor wrapped in a
    * CameraCaptureCallback, and returns the sequence id from the session.
    */
   public int captureBurst2(ArrayList requests, Executor executor, CameraCaptureCallback callback) throws CameraAccessException {
      CameraCaptureCallback wrapper = new CameraCaptureCallback(executor, callback);
      RangeUtils handlerHolder = (RangeUtils) this.second;
      return ((CameraCaptureSession) this.first).captureBurst(requests, wrapper, handlerHolder.handler);
   }

   /**
    * Appends to a singly linked queue with first as head and second as tail. If the tail is null,
    * the head must be null too, otherwise the call throws. notifyAll wakes a thread waiting in
    * take.
    */
   public synchronized void enqueue(QueueItem item) {
      QueueItem tail = (QueueItem) this.second;
      if (tail != null) {
         tail.next = item;
         this.second = item;
      } else if ((QueueItem) this.first == null) {
         this.second = item;
         this.first = item;
      } else {
         throw new IllegalStateException("Head present, but no tail");
      }
      this.notifyAll();
   }

   @Override
   public Object collect(AdRequest2 collector, Continuation2 continuation) {
      AdRequestWrapper wrapper = new AdRequestWrapper(collector, (AdRequestHolder) this.second);
      Object result = ((AdLoadListener) this.first).collect(wrapper, continuation);
      return result == CoroutineSuspended.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   /**
    * CameraAccessException is converted to CameraException, as in openCamera2.
    */
   public CameraCharacteristics getCameraCharacteristics2(String cameraId) throws CameraException {
      try {
         return ((CameraManager) this.first).getCameraCharacteristics(cameraId);
      } catch (CameraAccessException e) {
         throw CameraException.from(e);
      }
   }

   @Override
   public WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets) {
      ViewPadding padding = new ViewPadding();
      ViewPadding initialPadding = (ViewPadding) this.second;
      padding.start = initialPadding.start;
      padding.top = initialPadding.top;
      padding.end = initialPadding.end;
      padding.bottom = initialPadding.bottom;
      return ((InsetsCallback) this.first).onApplyInsets(view, insets, padding);
   }

   @Override
   public void bindNestedScroll(NestedScrollView scrollView) {
      BaseCreatorFragment.updateScrollViews(scrollView, (View) this.first, (View) this.second);
   }

   /**
    * Removes and returns the head, or null when empty. Removing the last item also clears the
    * tail, keeping head and tail null together. The removed item's next link is left as it is.
    */
   public synchronized QueueItem poll() {
      QueueItem head = (QueueItem) this.first;
      if (head != null && (this.first = head.next) == null) {
         this.second = null;
      }
      return head;
   }

   /**
    * Waits at most about one second and does not loop. A timeout or an early wakeup with the queue
    * still empty makes poll return null.
    */
   public synchronized QueueItem take() throws InterruptedException {
      if ((QueueItem) this.first == null) {
         this.wait(1000L);
      }
      return this.poll();
   }

   /**
    * Under the map lock, reuses the holder already stored for this callback or creates and stores
    * one. The CameraManager registration happens outside the lock, on the registry handler.
    */
   public void registerAvailabilityCallback2(AvailabilityListener listener, CameraAvailabilityCallback callback) {
      CallbackRegistry registry = (CallbackRegistry) this.second;
      AvailabilityHolder holder;
      synchronized (registry.callbacks) {
         holder = (AvailabilityHolder) registry.callbacks.get(callback);
         if (holder == null) {
            holder = new AvailabilityHolder(listener, callback);
            registry.callbacks.put(callback, holder);
         }
      }

      ((CameraManager) this.first).registerAvailabilityCallback(holder, registry.handler);
   }

   /**
    * Stores the four values in the card's f rect, then adds the matching side of rect e to each
    * before calling hn01jk. Example: left 4 with e.left 8 passes 12.
    */
   public void setCardPadding(int left, int top, int right, int bottom) {
      CardView cardView = (CardView) this.second;
      cardView.f.set(left, top, right, bottom);
      Rect contentPadding = cardView.e;
      left += contentPadding.left;
      top += contentPadding.top;
      right += contentPadding.right;
      bottom += contentPadding.bottom;
      CardView.hn01jk(cardView, left, top, right, bottom);
   }

   /**
    * Any Throwable, CameraAccessException included, is rethrown unchanged through sneakyThrow, so
    * no throws clause is needed.
    */
   public int setRepeatingRequest2(CaptureRequest request, Executor executor, RepeatingCaptureCallback callback) {
      try {
         CameraCaptureCallback wrapper = new CameraCaptureCallback(executor, callback);
         RangeUtils handlerHolder = (RangeUtils) this.second;
         return ((CameraCaptureSession) this.first).setRepeatingRequest(request, wrapper, handlerHolder.handler);
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   /**
    * Removes the holder for the callback under the map lock and disables it, then unregisters it
    * from the CameraManager. A null callback leaves the holder null.
    */
   public void unregisterAvailabilityCallback2(CameraManager.AvailabilityCallback callback) {
      AvailabilityHolder holder;
      if (callback != null) {
         CallbackRegistry registry = (CallbackRegistry) this.second;
         synchronized (registry.callbacks) {
            holder = (AvailabilityHolder) registry.callbacks.remove(callback);
         }
      } else {
         holder = null;
      }

      if (holder != null) {
         holder.disable();
      }

      ((CameraManager) this.first).unregisterAvailabilityCallback(holder);
   }

   @Override
   public void onSuccess(Object result) {
      switch (this.kind) {
         case 1: {
            Void value = (Void) result;
            ((Completer) first).set((OperationResult) second);
            return;
         }
         case 9: {
            Void value = (Void) result;
            ((CameraImpl) second).captureSessions.remove((CaptureSession) first);
            final int stateIndex = StateOrdinals.ordinalOf(((CameraImpl) second).state);
            // Closes the device once every session is released and the state ordinal is 4 or 6, or
            // is 5 with a nonzero error code.
            if ((stateIndex == 4 || (stateIndex != 5 ? stateIndex == 6 : ((CameraImpl) second).errorCode != 0)) && ((CameraImpl) second).allSessionsReleased()) {
               // Clearing the field after closing keeps a later pass from closing the same device
               // again.
               CameraDevice device = ((CameraImpl) second).cameraDevice;
               if (device != null) {
                  CameraUtils.close(device);
                  ((CameraImpl) second).cameraDevice = null;
               }
            }
            return;
         }
         case 16: {
            Void value = (Void) result;
            StatusBarHelper.checkState(((Completer) first).set(null), null);
            return;
         }
         default: {
            Completer completer = (Completer) first;
            try {
               // An exception from the transformer fails the completer instead of escaping the
               // callback.
               completer.set(((Transformer) second).apply(result));
            } catch (Throwable error) {
               completer.setException(error);
            }
            return;
         }
      }
   }

   @Override
   public void setTextRed() {
      int color = ((ScanResultActivity) second).getResources().getColor(R.color.count_down_red);
      ((ScanResultActivity) second).verificationCodeView.setTextColor(color);
   }

   @Override
   public void updateCountdown() {
      // The countdown time is computed by Prefs from the current clock, and the code view turns
      // green again.
      long time = Prefs.getCountdownTime(System.currentTimeMillis());
      ((CountDownView) first).setCountdownTime(time);
      int color = ((ScanResultActivity) second).getResources().getColor(R.color.count_down_green);
      ((ScanResultActivity) second).verificationCodeView.setTextColor(color);
   }

   /**
    * Maps the internal state ordinal to a CameraState code: 0 gives 1, or 2 when any camera in the
    * registry is CLOSING; 1 gives 2; 2 gives 3; 3 and 5 give 4; 4 and 6 give 5. The error is
    * carried in every case except 0.
    */
   public void updateState(InternalState internalState, StateError error) {
      CameraState state;
      switch (internalState.ordinal()) {
         case 0: {
            CameraRegistry registry = (CameraRegistry) this.first;
            boolean closing = false;
            // The registry map is scanned under its lock, and the loop stops at the first CLOSING
            // entry.
            synchronized (registry.lock) {
               Iterator iterator = ((HashMap) registry.cameraStates).entrySet().iterator();
               while (iterator.hasNext()) {
                  if (((StateEntry) ((Map.Entry) iterator.next()).getValue()).state == InternalState.CLOSING) {
                     closing = true;
                     break;
                  }
               }
            }
            // Another camera still closing keeps this one in the pending-open state.
            if (closing) {
               state = new CameraState(2, (StateError) null);
            } else {
               state = new CameraState(1, (StateError) null);
            }
            break;
         }
         case 1:
            state = new CameraState(2, error);
            break;
         case 2:
            state = new CameraState(3, error);
            break;
         case 3:
         case 5:
            state = new CameraState(4, error);
            break;
         case 4:
         case 6:
            state = new CameraState(5, error);
            break;
         default:
            throw new IllegalStateException("Unknown internal camera state: " + internalState);
      }

      state.toString();
      internalState.toString();
      Objects.toString(error);
      VersionUtils.logDebug("CameraStateMachine");
      // Equal states are not posted again, so observers see only changes.
      if (!Objects.equals((CameraState) ((MutableLiveData) this.second).getValue(), state)) {
         state.toString();
         VersionUtils.logDebug("CameraStateMachine");
         ((MutableLiveData) this.second).postValue(state);
      }

   }

   @Override
   public void onFailure(Throwable th) {
      switch (this.kind) {
         case 1:
            ((Completer) this.first).setException(th);
            return;
         case 9:
            break;
         case 16:
            if (!(th instanceof CanceledException)) {
               StatusBarHelper.checkState(((Completer) this.first).set(null), (Throwable) null);
            } else {
               StatusBarHelper.checkState(((CancellableFuture) this.second).cancel(false), (Throwable) null);
            }

            return;
         default:
            ((Completer) this.first).setException(th);
            return;
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at run time, so the original throwable is thrown as is. The
      // RuntimeException return type lets callers write throw sneakyThrow(e).
      throw (T) thrown;
   }
}
