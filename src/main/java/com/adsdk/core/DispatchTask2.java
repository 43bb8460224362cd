/*
 * Runnable that carries a target, two arguments and an integer kind, and makes one deferred call
 * chosen by kind when run. Kinds 0 to 15 forward the three fields to static helpers, mostly ad
 * display and reporting calls plus config and media callbacks. Kinds 16 to 21 do small view and
 * camera jobs, either inline or through the private helpers. Any other kind runs a history search
 * for a view model and posts the resulting list to its LiveData. Each case casts the fields to the
 * types it expects, so a task built with mismatched arguments fails with ClassCastException only
 * when it runs.
 */
package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Rational;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import app.callbacks.MultiHelper;
import app.history.HistoryDbHelper;
import app.history.HistoryStore;
import app.history.HistoryViewModel;
import app.scan.ResultDispatcher;

import camera.BarcodeFormats;
import camera.CameraController;
import camera.CameraFocusController;
import camera.CancelResultListener;
import camera.CropRegionSource;
import camera.FocusResultListener;
import camera.AutoCancelTask;

import capture.CaptureCallbackSet;

import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.interstitial.BaseInterstitialAd;
import com.adsdk.android.ads.nativead.BaseNativeAd;
import com.adsdk.android.ads.openads.BaseOpenAds;
import com.adsdk.android.ads.rewarded.RewardedAdItem;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapters.ApplovinNativeInterstitialAdapter;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import emoji.FontMetadataLoader;
import emoji.LoaderCallback;
import emoji.MetadataLoader;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import metering.MeteringAction;

import omsdk.ObstructionInfo;

import session.StateCallbackCompat;
import session.StateCallbackWrapper;

import cameracore.CaptureCallback;
import cameracore.StateObserver;

import analytics.Analytics;

import compat.Prefs;

/**
 * Runnable that performs one of several deferred calls, selected by {@code kind}.
 */
public final class DispatchTask2 implements Runnable {

	/**
	 * Object the deferred call acts on; its runtime type must match what the case for kind casts
	 * it to.
	 */
	public final Object target;
	/**
	 * First argument of the call; in several cases it is a String such as a placement or parameter
	 * name, in others a completer, observer or executor.
	 */
	public final Object firstArg;
	public final Object secondArg;
	/**
	 * Selects the switch case in run(); values above 21 all fall into the history search.
	 */
	public final int kind;

	/**
	 * Stores the fields in the same order they are later read; nothing is checked here, so a wrong
	 * kind or argument surfaces only in run().
	 */
	public DispatchTask2(Object target, Object firstArg, Object secondArg, int kind) {
		this.kind = kind;
		this.target = target;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	/**
	 * Same result as the other constructor, but it takes a String first argument and kind before
	 * the second argument; the distinct parameter order keeps the two overloads apart.
	 */
	public DispatchTask2(Object target, String firstArg, int kind, Object secondArg) {
		this.kind = kind;
		this.target = target;
		this.secondArg = secondArg;
		this.firstArg = firstArg;
	}

	/**
	 * Starts focus and metering for the action's regions, cancelling any request still running.
	 */
	private void applyFocusAndMetering() {
		CameraFocusController focusControl = (CameraFocusController) target;
		CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) firstArg;
		MeteringAction action = (MeteringAction) secondArg;

		// An inactive controller fails the future at once and changes none of its focus state.
		if (!focusControl.active) {
			completer.setException(new androidx.camera.core.CameraControl.OperationCanceledException("Camera is not active."));
		} else {
			// The sensor crop region from the zoom implementation bounds every metering rectangle
			// built below.
			Rect cropRegion = ((CropRegionSource) focusControl.cameraControl.zoomControl.zoomImpl).getCropSensorRegion();
			Rational aspectRatio;
			// The preview aspect ratio is used when known, otherwise the crop region's own ratio;
			// for example a 4000 by 3000 crop region gives 4000/3000.
			if (focusControl.previewAspectRatio != null) {
				aspectRatio = focusControl.previewAspectRatio;
			} else {
				Rect sensorRect = ((CropRegionSource) focusControl.cameraControl.zoomControl.zoomImpl).getCropSensorRegion();
				aspectRatio = new Rational(sensorRect.width(), sensorRect.height());
			}
			// A camera that reports no region limit for a mode is passed a limit of 0 for that
			// mode.
			Integer maxAfRegion = (Integer) focusControl.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
			List afRects = CameraFocusController.toMeteringRectangles(action.afPoints, maxAfRegion == null ? 0 : maxAfRegion.intValue(), aspectRatio, cropRegion);
			Integer maxAeRegion = (Integer) focusControl.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
			List aeRects = CameraFocusController.toMeteringRectangles(action.aePoints, maxAeRegion == null ? 0 : maxAeRegion.intValue(), aspectRatio, cropRegion);
			Integer maxAwbRegion = (Integer) focusControl.cameraControl.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
			List awbRects = CameraFocusController.toMeteringRectangles(action.awbPoints, maxAwbRegion == null ? 0 : maxAwbRegion.intValue(), aspectRatio, cropRegion);
			// Only when all three lists are empty is the request rejected; the earlier focus
			// request and its timer are then left running.
			if (afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty()) {
				completer.setException(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
			} else {
				// From here the previous request is torn down: its result listener is removed and
				// its pending future fails, so a caller waiting on it never hangs.
				FocusResultListener oldAf = focusControl.sessionUpdateListener;
				((HashSet) focusControl.cameraControl.sessionCallback.resultListeners).remove(oldAf);
				CallbackToFutureAdapter.Completer runningFocus = focusControl.runningFocusCompleter;
				if (runningFocus != null) {
					runningFocus.setException(new androidx.camera.core.CameraControl.OperationCanceledException("Cancelled by another startFocusAndMetering()"));
					focusControl.runningFocusCompleter = null;
				}
				// A pending cancel request is also failed, since the new focus request replaces
				// whatever state it would have restored.
				CancelResultListener oldCancel = focusControl.cancelListener;
				((HashSet) focusControl.cameraControl.sessionCallback.resultListeners).remove(oldCancel);
				CallbackToFutureAdapter.Completer runningCancel = focusControl.runningCancelCompleter;
				if (runningCancel != null) {
					runningCancel.setException(new androidx.camera.core.CameraControl.OperationCanceledException("Cancelled by another startFocusAndMetering()"));
					focusControl.runningCancelCompleter = null;
				}
				// Cancelling the old auto-cancel timer keeps it from cancelling the new request
				// early.
				Future autoCancel = focusControl.autoCancelHandle;
				if (autoCancel != null) {
					autoCancel.cancel(true);
					focusControl.autoCancelHandle = null;
				}
				// The new completer becomes the running one; the new result listener is expected
				// to complete it.
				focusControl.runningFocusCompleter = completer;
				// toArray with the shared empty array returns that array for an empty list and a
				// new array of the right size otherwise.
				MeteringRectangle[] emptyRects = CameraFocusController.EMPTY_RECTANGLES;
				MeteringRectangle[] afArray = (MeteringRectangle[]) afRects.toArray(emptyRects);
				MeteringRectangle[] aeArray = (MeteringRectangle[]) aeRects.toArray(emptyRects);
				MeteringRectangle[] awbArray = (MeteringRectangle[]) awbRects.toArray(emptyRects);
				oldAf = focusControl.sessionUpdateListener;
				CameraController cameraControl = focusControl.cameraControl;
				((HashSet) cameraControl.sessionCallback.resultListeners).remove(oldAf);
				autoCancel = focusControl.autoCancelHandle;
				if (autoCancel != null) {
					autoCancel.cancel(true);
					focusControl.autoCancelHandle = null;
				}
				// The region arrays are stored before the session config is updated, so the
				// rebuilt config can include them.
				focusControl.afRects = afArray;
				focusControl.aeRects = aeArray;
				focusControl.awbRects = awbArray;
				long sessionId;
				// With AF regions present, focus is marked triggered and not completed and an AF
				// trigger is sent; without them focus counts as already completed and only AE and
				// AWB regions apply.
				if (afArray.length > 0) {
					focusControl.focusTriggered = true;
					focusControl.focusCompleted = false;
					sessionId = cameraControl.updateSessionConfig();
					focusControl.triggerAf(null, true);
				} else {
					focusControl.focusTriggered = false;
					focusControl.focusCompleted = true;
					sessionId = cameraControl.updateSessionConfig();
				}
				// The id returned by updateSessionConfig is handed to the new listener together
				// with whether AF mode 1 is returned unchanged by getSupportedAfMode.
				focusControl.focusState = 0;
				boolean afModeSupported = cameraControl.getSupportedAfMode(1) == 1;
				focusControl.sessionUpdateListener = new FocusResultListener(focusControl, afModeSupported, sessionId);
				cameraControl.addCaptureResultListener(focusControl.sessionUpdateListener);
				// A duration of zero or less schedules no timer, so the request stays until
				// replaced or cancelled.
				long autoCancelMs = action.autoCancelDurationMs;
				if (autoCancelMs > 0L) {
					// Each scheduling increments the token, for example from 4 to 5, and the timer
					// task is built with that new value.
					long token = focusControl.autoCancelToken + 1L;
					focusControl.autoCancelToken = token;
					focusControl.autoCancelHandle = focusControl.scheduler.schedule(new AutoCancelTask(focusControl, token, 0), autoCancelMs, TimeUnit.MILLISECONDS);
				}
			}
		}
	}

	/**
	 * Passes the prepared surface of the session on to the wrapped state callback.
	 */
	private void configureCaptureSession() {
		// Forwards the session and prepared surface to the callback held by the wrapper.
		StateCallbackCompat.onSurfacePrepared(((StateCallbackWrapper) target).callback, (CameraCaptureSession) firstArg, (Surface) secondArg);
	}

	/**
	 * Removes the previous observer, if any, and installs the new one.
	 */
	private void swapLifecycleObserver() {
		// The helper's payload is taken to be MutableLiveData; the observer pair is swapped on it.
		androidx.lifecycle.LiveData liveData = (androidx.lifecycle.MutableLiveData) ((MultiHelper) target).payload;
		StateObserver previous = (StateObserver) firstArg;
		// A null previous observer means this is the first install, so nothing is removed.
		if (previous != null) {
			liveData.removeObserver(previous);
		}
		// observeForever ties the observer to no lifecycle, so it keeps receiving values until it
		// is removed by a later swap.
		liveData.observeForever((StateObserver) secondArg);
	}

	/**
	 * Loads the emoji font metadata on the given executor, reporting failures to the callback.
	 */
	private void initEmojiFontProvider() {
		ResultDispatcher dispatcher = (ResultDispatcher) target;
		Prefs callback = (Prefs) firstArg;
		ThreadPoolExecutor executor = (ThreadPoolExecutor) secondArg;

		try {
			// The config is created from the dispatcher's target, which must be a Context.
			androidx.recyclerview.widget.d0_2 config = androidx.recyclerview.widget.d0_2.create((Context) dispatcher.target);
			// A null config is turned into an exception so that it reaches the same failure path
			// as any other error.
			if (config == null) {
				throw new RuntimeException("EmojiCompat font provider not available on this device.");
			}
			FontMetadataLoader loader = (FontMetadataLoader) config.hn02jk;
			// The executor is set under the loader's lock so that loading code reading it under
			// that lock sees the new value.
			synchronized (loader.lock) {
				loader.executor = executor;
			}
			((MetadataLoader) config.hn02jk).load(new LoaderCallback(callback, executor));
		} catch (Throwable th) {
			// Any failure, including an Error, goes to the callback, and the executor is shut down
			// so it accepts no further work; on success it stays open for the LoaderCallback.
			callback.onFailed(th);
			executor.shutdown();
		}
	}

	@Override
	public final void run() {
		// Each case passes the fields straight through, but the argument order differs: cases 4, 5
		// and 6 pass secondArg before firstArg.
		switch (kind) {
		case 0:
			AdEventReporter.report((AdUnit) target, (String) firstArg, (String) secondArg);
			return;
		case 1:
			ApsAdManager.configureRegistration((Mediation) target, (String) firstArg, (Context) secondArg);
			return;
		case 2:
			AdmobInterstitialAd.dispatchShow((AdmobInterstitialAd) target, (String) firstArg, (Activity) secondArg);
			return;
		case 3:
			AdmobRewardedAd.showAd((AdmobRewardedAd) target, (String) firstArg, (Activity) secondArg);
			return;
		case 4:
			BaseInterstitialAd.show((BaseInterstitialAd) target, (Activity) secondArg, (String) firstArg);
			return;
		case 5:
			BaseNativeAd.render((BaseNativeAd) target, (ViewGroup) secondArg, (String) firstArg);
			return;
		case 6:
			BaseOpenAds.show((BaseOpenAds) target, (Activity) secondArg, (String) firstArg);
			return;
		case 7:
			RewardedAdItem.show((RewardedAdItem) target, (String) firstArg, (Activity) secondArg);
			return;
		case 8:
			com.amazon.aps.ads.util.adview.zxa07.hn01jk((com.amazon.aps.ads.util.adview.zxa07) target, (String) firstArg, (ValueCallback) secondArg);
			return;
		case 9:
			DtbOmSdkSessionManager.hn03jk((DtbOmSdkSessionManager) target, (View) firstArg, (ObstructionInfo) secondArg);
			return;
		case 10:
			com.applovin.exoplayer2.b.g_2.a_2.hn04jk((com.applovin.exoplayer2.b.g_2.a_2) target, (com.applovin.exoplayer2.v_2) firstArg, (com.applovin.exoplayer2.c.h_2) secondArg);
			return;
		case 11:
			com.applovin.exoplayer2.d.g_2.a_2.hn05jk((com.applovin.exoplayer2.d.g_2.a_2) target, (com.applovin.exoplayer2.d.g_2) firstArg, (Exception) secondArg);
			return;
		case 12:
			com.applovin.exoplayer2.h.q_2.a_2.hn04jk((com.applovin.exoplayer2.h.q_2.a_2) target, (com.applovin.exoplayer2.h.q_2) firstArg, (com.applovin.exoplayer2.h.m_2) secondArg);
			return;
		case 13:
			com.applovin.exoplayer2.m.n_2.a_2.hn05jk((com.applovin.exoplayer2.m.n_2.a_2) target, (com.applovin.exoplayer2.v_2) firstArg, (com.applovin.exoplayer2.c.h_2) secondArg);
			return;
		case 14:
			ApplovinNativeInterstitialAdapter.hn01jk((ApplovinNativeInterstitialAdapter) target, (MaxInterstitialAdapterListener) firstArg, (Activity) secondArg);
			return;
		case 15:
			ConfigGetParameterHandler.hn01jk((BiConsumer) target, (String) firstArg, (ConfigContainer) secondArg);
			return;
		// A null listener does nothing and leaves the flag array untouched.
		case 16: {
			View.OnLongClickListener onLongClickListener = (View.OnLongClickListener) target;
			if (onLongClickListener != null) {
				((boolean[]) firstArg)[0] = true;
				onLongClickListener.onLongClick((View) secondArg);
			}
			return;
		}
		// Registers a capture callback together with the executor it runs on.
		case 17: {
			CaptureCallbackSet callbackSet = ((CameraController) target).captureCallbacks;
			CaptureCallback callback = (CaptureCallback) secondArg;
			((HashSet) callbackSet.callbacks).add(callback);
			((ArrayMap) callbackSet.executors).put(callback, (Executor) firstArg);
			return;
		}
		case 18:
			applyFocusAndMetering();
			return;
		case 19:
			configureCaptureSession();
			return;
		case 20:
			swapLifecycleObserver();
			return;
		case 21:
			initEmojiFontProvider();
			return;
		default: {
			// History search: the view model's type picks the table, secondArg is an optional list
			// of type filters and firstArg an optional search text; type 0 reads scan history,
			// type 1 created items and type 2 favorites from both tables.
			HistoryViewModel viewModel = (HistoryViewModel) target;
			int type = viewModel.type;
			List list = (List) secondArg;
			String query = (String) firstArg;
			List result;
			// Any type other than 0, 1 or 2 yields a new empty list.
			if (type != 0) {
				if (type != 1) {
					if (type != 2) {
						result = new ArrayList<>();
					} else if (list == null || list.isEmpty()) {
						if (!TextUtils.isEmpty(query)) {
							HistoryStore store = HistoryStore.getInstance();
							ArrayList found = new ArrayList<>();
							SQLiteDatabase readableDatabase = ((HistoryDbHelper) store.dbHelper).getReadableDatabase();
							// Matches the text anywhere in display or remark, for example "abc"
							// matches "xabcx"; favorite_time greater than 0 marks favorites and
							// rows with is_new_authentication equal to 1 are left out.
							try (Cursor cursor = readableDatabase.query("history", HistoryStore.ALL_HISTORY_COLUMNS,
									"( display like ? or remark like ? ) and favorite_time > ? and is_new_authentication != ? ",
									new String[]{"%" + query + "%", "%" + query + "%", "0", "1"}, null, null,
									"timestamp DESC")) {
								// The search event is logged once per non-null cursor, even when
								// no rows match.
								if (cursor != null) {
									Analytics.logEvent("history_search_success");
									while (cursor.moveToNext()) {
										found.add(HistoryStore.readItem(cursor));
									}
								}
							} catch (SQLException ex) {
								ex.printStackTrace();
							}
							try (Cursor cursor = readableDatabase.query("history_create", HistoryStore.HISTORY_CREATE_COLUMNS,
									"( input_content like ? or remark like ? ) and favorite_time > ? ",
									new String[]{"%" + query + "%", "%" + query + "%", "0"}, null, null,
									"timestamp DESC")) {
								if (cursor != null) {
									Analytics.logEvent("history_search_success");
									while (cursor.moveToNext()) {
										found.add(HistoryStore.readCreatedItem(cursor));
									}
								}
							} catch (SQLException ex) {
								ex.printStackTrace();
							}
							// The merged list is sorted again because each query is ordered by
							// timestamp only within its own table.
							Collections.sort(found, new com.applovin.exoplayer2.g.f.zxa01(13));
							result = found;
						} else {
							result = HistoryStore.getInstance().getFavorites();
						}
					} else if (!TextUtils.isEmpty(query)) {
						HistoryStore store = HistoryStore.getInstance();
						ArrayList found = new ArrayList<>();
						SQLiteDatabase readableDatabase = ((HistoryDbHelper) store.dbHelper).getReadableDatabase();
						StringBuilder builder = new StringBuilder("type IN ( ");
						builder.append(HistoryStore.toQuotedList(list));
						builder.append(" )");
						if (list.contains("Barcode")) {
							builder.append(" OR format IN ( ");
							builder.append(HistoryStore.toQuotedList((List) store.barcodeFormats));
							builder.append(" )");
						}
						// The filter clause is wrapped in parentheses so its OR cannot escape the
						// AND conditions that follow.
						try (Cursor cursor = readableDatabase.query("history", HistoryStore.ALL_HISTORY_COLUMNS,
								"( " + builder
								+ " ) and favorite_time > ? and is_new_authentication != ? and ( display like ? or remark like ? )",
								new String[]{"0", "1", "%" + query + "%", "%" + query + "%"}, null, null,
								"timestamp DESC")) {
							if (cursor != null) {
								while (cursor.moveToNext()) {
									found.add(HistoryStore.readItem(cursor));
								}
							}
						} catch (SQLException ex) {
							ex.printStackTrace();
						}
						// The created table's query also drops rows with is_my_card equal to 1;
						// the two result sets are appended with no combined sort.
						try (Cursor cursor = readableDatabase.query("history_create", HistoryStore.HISTORY_CREATE_COLUMNS,
								"( " + builder
								+ " ) and favorite_time > ? and is_my_card != ? and ( input_content like ? or remark like ? )",
								new String[]{"0", "1", "%" + query + "%", "%" + query + "%"}, null, null,
								"timestamp DESC")) {
							if (cursor != null) {
								while (cursor.moveToNext()) {
									found.add(HistoryStore.readCreatedItem(cursor));
								}
							}
						} catch (SQLException ex) {
							ex.printStackTrace();
						}
						result = found;
					} else {
						HistoryStore store = HistoryStore.getInstance();
						ArrayList found = new ArrayList<>();
						SQLiteDatabase readableDatabase = ((HistoryDbHelper) store.dbHelper).getReadableDatabase();
						StringBuilder builder = new StringBuilder("type IN ( ");
						builder.append(HistoryStore.toQuotedList(list));
						builder.append(" )");
						if (list.contains("Barcode")) {
							builder.append(" OR format IN ( ");
							builder.append(HistoryStore.toQuotedList((List) store.barcodeFormats));
							builder.append(" )");
						}
						try (Cursor cursor = readableDatabase.query("history", HistoryStore.ALL_HISTORY_COLUMNS,
								"( " + builder + " ) and favorite_time > ? and is_new_authentication != ? ",
								new String[]{"0", "1"}, null, null, "timestamp DESC")) {
							if (cursor != null) {
								while (cursor.moveToNext()) {
									found.add(HistoryStore.readItem(cursor));
								}
							}
						} catch (SQLException ex) {
							ex.printStackTrace();
						}
						// Unlike the query above, this one has no is_my_card condition.
						try (Cursor cursor = readableDatabase.query("history_create", HistoryStore.HISTORY_CREATE_COLUMNS,
								"( " + builder + " ) and favorite_time > ? ", new String[]{"0"}, null, null,
								"timestamp DESC")) {
							if (cursor != null) {
								while (cursor.moveToNext()) {
									found.add(HistoryStore.readCreatedItem(cursor));
								}
							}
						} catch (SQLException ex) {
							ex.printStackTrace();
						}
						// An empty filtered result falls back to all favorites.
						if (found.isEmpty()) {
							result = HistoryStore.getInstance().getFavorites();
						} else {
							result = found;
						}
					}
				} else if (list == null || list.isEmpty()) {
					if (!TextUtils.isEmpty(query)) {
						HistoryStore store = HistoryStore.getInstance();
						ArrayList found = new ArrayList<>();
						SQLiteDatabase readableDatabase = ((HistoryDbHelper) store.dbHelper).getReadableDatabase();
						try (Cursor cursor = readableDatabase.query("history_create", HistoryStore.HISTORY_CREATE_COLUMNS,
								"( input_content like ? or remark like ? ) and is_my_card = ? ",
								new String[]{"%" + query + "%", "%" + query + "%", "0"}, null, null,
								"timestamp DESC")) {
							if (cursor != null) {
								Analytics.logEvent("history_search_success");
								while (cursor.moveToNext()) {
									found.add(HistoryStore.readCreatedItem(cursor));
								}
							}
						} catch (SQLException ex) {
							ex.printStackTrace();
						}
						result = found;
					} else {
						result = HistoryStore.getInstance().getCreatedHistory();
					}
				} else if (!TextUtils.isEmpty(query)) {
					HistoryStore store = HistoryStore.getInstance();
					ArrayList found = new ArrayList<>();
					SQLiteDatabase readableDatabase = ((HistoryDbHelper) store.dbHelper).getReadableDatabase();
					StringBuilder builder = new StringBuilder("type IN ( ");
					builder.append(HistoryStore.toQuotedList(list));
					builder.append(" )");
					if (list.contains("Barcode")) {
						builder.append(" OR format IN ( ");
						builder.append(HistoryStore.toQuotedList((List) store.barcodeFormats));
						builder.append(" )");
					}
					try (Cursor cursor = readableDatabase.query("history_create", HistoryStore.HISTORY_CREATE_COLUMNS,
							"( " + builder
							+ " ) and is_my_card != ? and ( input_content like ? or remark like ? )",
							new String[]{"1", "%" + query + "%", "%" + query + "%"}, null, null, "timestamp DESC")) {
						if (cursor != null) {
							while (cursor.moveToNext()) {
								found.add(HistoryStore.readCreatedItem(cursor));
							}
						}
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
					result = found;
				} else {
					HistoryStore store = HistoryStore.getInstance();
					ArrayList found = new ArrayList<>();
					SQLiteDatabase readableDatabase = ((HistoryDbHelper) store.dbHelper).getReadableDatabase();
					StringBuilder builder = new StringBuilder("type IN ( ");
					builder.append(HistoryStore.toQuotedList(list));
					builder.append(" )");
					if (list.contains("Barcode")) {
						builder.append(" OR format IN ( ");
						builder.append(HistoryStore.toQuotedList((List) store.barcodeFormats));
						builder.append(" )");
					}
					try (Cursor cursor = readableDatabase.query("history_create", HistoryStore.HISTORY_CREATE_COLUMNS,
							"( " + builder + " ) and is_my_card != ? ", new String[]{"1"}, null, null,
							"timestamp DESC")) {
						if (cursor != null) {
							while (cursor.moveToNext()) {
								found.add(HistoryStore.readCreatedItem(cursor));
							}
						}
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
					// Fallback for an empty filtered result.
					if (found.isEmpty()) {
						result = HistoryStore.getInstance().getCreatedHistory();
					} else {
						result = found;
					}
				}
			} else if (list == null || list.isEmpty()) {
				if (!TextUtils.isEmpty(query)) {
					HistoryStore store = HistoryStore.getInstance();
					ArrayList found = new ArrayList<>();
					SQLiteDatabase readableDatabase = ((HistoryDbHelper) store.dbHelper).getReadableDatabase();
					try (Cursor cursor = readableDatabase.query("history", HistoryStore.ALL_HISTORY_COLUMNS,
							"( display like ? or remark like ? ) and is_new_authentication != ? ",
							new String[]{"%" + query + "%", "%" + query + "%", "1"}, null, null, "timestamp DESC")) {
						if (cursor != null) {
							Analytics.logEvent("history_search_success");
							while (cursor.moveToNext()) {
								found.add(HistoryStore.readItem(cursor));
							}
						}
					} catch (SQLException ex) {
						ex.printStackTrace();
					}
					result = found;
				} else {
					result = HistoryStore.getInstance().getNonAuthenticationHistory();
				}
			} else if (!TextUtils.isEmpty(query)) {
				HistoryStore store = HistoryStore.getInstance();
				ArrayList found = new ArrayList<>();
				SQLiteDatabase readableDatabase = ((HistoryDbHelper) store.dbHelper).getReadableDatabase();
				StringBuilder builder = new StringBuilder("type IN ( ");
				builder.append(HistoryStore.toQuotedList(list));
				builder.append(" )");
				if (list.contains("Barcode")) {
					builder.append(" OR format IN ( ");
					builder.append(HistoryStore.toQuotedList((List) store.barcodeFormats));
					builder.append(" )");
				}
				try (Cursor cursor = readableDatabase.query("history", HistoryStore.ALL_HISTORY_COLUMNS,
						"( " + builder
						+ " ) and is_new_authentication != ? and ( display like ? or remark like ? )",
						new String[]{"1", "%" + query + "%", "%" + query + "%"}, null, null, "timestamp DESC")) {
					if (cursor != null) {
						while (cursor.moveToNext()) {
							found.add(HistoryStore.readItem(cursor));
						}
					}
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
				result = found;
			} else {
				HistoryStore store = HistoryStore.getInstance();
				ArrayList found = new ArrayList<>();
				SQLiteDatabase readableDatabase = ((HistoryDbHelper) store.dbHelper).getReadableDatabase();
				StringBuilder builder = new StringBuilder("type IN ( ");
				builder.append(HistoryStore.toQuotedList(list));
				builder.append(" )");
				if (list.contains("Barcode")) {
					builder.append(" OR format IN ( ");
					builder.append(HistoryStore.toQuotedList((List) store.barcodeFormats));
					builder.append(" )");
				}
				try (Cursor cursor = readableDatabase.query("history", HistoryStore.ALL_HISTORY_COLUMNS,
						"( " + builder + " ) and is_new_authentication != ? ", new String[]{"1"}, null,
						null, "timestamp DESC")) {
					if (cursor != null) {
						while (cursor.moveToNext()) {
							found.add(HistoryStore.readItem(cursor));
						}
					}
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
				if (found.isEmpty()) {
					result = HistoryStore.getInstance().getNonAuthenticationHistory();
				} else {
					result = found;
				}
			}
			// postValue is used because this may run off the main thread; observers receive the
			// list later on the main thread.
			androidx.lifecycle.MutableLiveData data = viewModel.data;
			// The list is posted only when it differs by equals from the current value, or when
			// the search text is empty and the list is empty, so clearing a search with no rows
			// still pushes an empty list.
			if (!result.equals(data.getValue()) || (TextUtils.isEmpty(query) && result.size() == 0)) {
				data.postValue(result);
			}
			return;
		}
		}
	}

}
