/*
 * Implements many unrelated callback and adapter interfaces in one class, where the constructor
 * fixes an integer type tag and a target object that together decide which role an instance plays.
 * Most methods cast target to the one type their role needs, so calling a method on an instance
 * built for another role fails at the cast. Roles include opening a result screen from a stored
 * history entry, turning a freshly decoded image barcode into a history record and result screen,
 * and tracking camera use cases in an insertion-ordered map. Others forward menu, toolbar,
 * billing, ad and bidding callbacks, or wrap a ContentInfo, a font content-provider client or a
 * scheduler configuration. All state lives in type and target, set by the constructor; only b, z
 * and toString branch on type.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import a9.b_2;
import a9.c_2;
import barcode.BarcodeFormatUtil;

import analytics.Analytics;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.activity.result.ActivityResult;
import appcompat.Toolbar;
import androidx.appcompat.widget.a1_2;
import androidx.appcompat.widget.e_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.appcompat.widget.w1_2;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.internal.play_billing.zzb;

import app.version.g_2;
import app.version.u_2;
import app.version.zxa08;

import app.scan.page.ScanCallback;

import app.menu.callbacks.a_2;
import app.menu.callbacks.n_2;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import app.menu.callbacks.ResultDisplay;

import androidx.camera.core.ImageProxy;

import app.history.HistoryFragment;
import app.history.HistoryCallback;
import app.history.HistoryStore;

import i0.zxa010;

import i1.zxa06;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ui.ClickHandler;

import m.j_2;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.result.CreatorResultActivity;
import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;
import qrcode.reader.barcode.scanner.module.scan.CropImageActivity;

import r.r0_2;

import app.data.CardRecord;
import app.data.HistoryItem;
import app.data.HistoryEntry;

import resulthandler.ResultHandlerFactory;

import s.c0_2;
import s.f0_2;
import s.g0_2;
import s.h_2;
import s.k0_2;

import app.dialog.DialogClickListener;
import app.intent.IntentHelper;

import zxb09.y_2;

/**
 * Shared callback implementation; {@link #type} selects which role an instance plays
 * and {@link #target} holds the object it works on.
 */
public class MultiHandler
  implements n_2, a_2, zxb06.zxa01, w1_2, f1.zxa01, zxa06, BiddingTokenCallback, PAGNativeAdInteractionListener, c0_2, v.zxa03, zxa010, HistoryCallback, i8.zxa01, ScanCallback, a1_2
{
  /**
   * Role-specific object each method casts to its own expected type; public and not final, so
   * whatever is assigned here must still match the role chosen by type.
   */
  public Object target;
  /**
   * Tag chosen by the constructor; b, z and toString switch on it, while every other method relies
   * on target's runtime type instead.
   */
  public final int type;

  /**
   * Leaves target null, so only methods that check for null, such as close and q, can be called
   * safely on an instance built this way.
   */
  public MultiHandler(int type)
  {
    this.type = type;
  }

  public MultiHandler(Object target, int type)
  {
    this.type = type;
    this.target = target;
  }

  /**
   * Wraps a non-hierarchical accessibility CollectionInfo under tag 10; for example
   * createCollectionInfo(3, 2, 0) describes a 3-row, 2-column collection with selection mode 0
   * passed through unchanged.
   */
  public static MultiHandler createCollectionInfo(int rowCount, int columnCount, int selectionMode)
  {
    return new MultiHandler(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 10);
  }

  /**
   * Passes this instance and the option to a static helper; the result comes entirely from that
   * helper, as with H, hn03jk, t, k, i and c below.
   */
  @Override
  public boolean A(s.zxa02 option) {
    return j0.zxa01.hn01jk(this, option);
  }

  /**
   * Needs target to be the ContentInfo set by the ContentInfo constructor (tag 9); getSource and
   * hn02jk read the same object.
   */
  @Override
  public int B()
  {
    return ((ContentInfo)this.target).getFlags();
  }

  @Override
  public ContentInfo C()
  {
    return (ContentInfo)this.target;
  }

  @Override
  public void openScanResult(HistoryEntry record)
  {
    // target must be the history list fragment this listener was created for.
    Fragment fragment = (Fragment) this.target;
    // A HistoryItem opens ScanResultActivity with every decoded field, a CardRecord opens
    // CreatorResultActivity, and any other HistoryEntry subtype starts nothing.
    if ((record instanceof HistoryItem))
    {
      HistoryItem item = (HistoryItem) record;
      Intent intent = new Intent(fragment.getActivity(), ScanResultActivity.class);
      // The Bitmap extra is only added when a stored URI string exists, so the receiver sees no
      // extra instead of a parsed empty Uri.
      if (!TextUtils.isEmpty(item.barcodeBitmap))
      {
        intent.putExtra("Bitmap", Uri.parse(item.barcodeBitmap));
      }

      intent.putExtra("rawText", item.text);
      intent.putExtra("DBItemID", item.id);
      intent.putExtra("BarcodeFormat", item.format);
      intent.putExtra("Timestamp", item.timestamp);
      intent.putExtra("RemarkInfo", item.remark);
      intent.putExtra("favoriteTime", item.favoriteTime);
      // For one-time-password URLs the stored type is replaced by "Authentication" and the display
      // text by the secret that IntentHelper extracts, with its secondary parameter sent
      // separately.
      if (IntentHelper.isOtpUrl(item.display))
      {
        intent.putExtra("Type", "Authentication");
        intent.putExtra("DisplayContents", IntentHelper.getOtpSecret(item.display));
        intent.putExtra("authenticationFrom", IntentHelper.getOtpSecondaryParam(item.display));
      } else {
        intent.putExtra("Type", item.type);
        intent.putExtra("DisplayContents", item.display);
      }

      // Multi-valued fields are stored as one pipe-joined string; the pipe is escaped because
      // split takes a regex. For example "555-1|555-2" becomes two elements, "a||b" becomes three
      // with an empty middle one, and null or empty text yields a null extra.
      String value = item.phoneNumber;
      String[] values;
      if (TextUtils.isEmpty(value))
      {
        values = null;
      } else {
        values = value.split("\\|");
      }

      intent.putExtra("phoneNumbers", values);
      intent.putExtra("smsBody", item.smsBody);
      value = item.emails;
      if (TextUtils.isEmpty(value))
      {
        values = null;
      } else {
        values = value.split("\\|");
      }

      intent.putExtra("Emails", values);
      intent.putExtra("telUri", item.telUri);
      intent.putExtra("geoUri", item.geoUri);
      intent.putExtra("latitude", item.latitude);
      intent.putExtra("longitude", item.longitude);
      value = item.emailTos;
      if (TextUtils.isEmpty(value))
      {
        values = null;
      } else {
        values = value.split("\\|");
      }

      intent.putExtra("email_getTos", values);
      value = item.emailCcs;
      if (TextUtils.isEmpty(value))
      {
        values = null;
      } else {
        values = value.split("\\|");
      }

      intent.putExtra("email_getCCs", values);
      value = item.emailBccs;
      if (TextUtils.isEmpty(value))
      {
        values = null;
      } else {
        values = value.split("\\|");
      }

      intent.putExtra("email_getBCCs", values);
      intent.putExtra("email_getSubject", item.emailSubject);
      intent.putExtra("email_getBody", item.emailBody);
      intent.putExtra("calendar_description", item.calendarDescription);
      intent.putExtra("calendar_summary", item.calendarSummary);
      intent.putExtra("calendar_start_timestamp", item.calendarStart);
      // The all-day flag is stored as an int: 1 maps to true, 0 to false, and any other value
      // leaves the extra unset so the receiver's default applies.
      int allDay = item.calendarAllDay;
      if (allDay == 1)
      {
        intent.putExtra("calendar_is_start_all_day", true);
      } else if (allDay == 0)
      {
        intent.putExtra("calendar_is_start_all_day", false);
      }

      intent.putExtra("calendar_end_timestamp", item.calendarEnd);
      intent.putExtra("calendar_location", item.calendarLocation);
      value = item.calendarAttendees;
      if (TextUtils.isEmpty(value))
      {
        values = null;
      } else {
        values = value.split("\\|");
      }

      intent.putExtra("calendar_attendees", values);
      // Marks the launch as coming from stored history; the live-scan path in onBarcodesDetected
      // sets it to false.
      intent.putExtra("isFromHistory", true);
      value = item.addressBookNames;
      String[] names;
      if (TextUtils.isEmpty(value))
      {
        names = null;
      } else {
        names = value.split("\\|");
      }

      value = item.addressBookNickNames;
      String[] nickNames;
      if (TextUtils.isEmpty(value))
      {
        nickNames = null;
      } else {
        nickNames = value.split("\\|");
      }

      value = item.addressBookPhoneTypes;
      String[] phoneTypes;
      if (TextUtils.isEmpty(value))
      {
        phoneTypes = null;
      } else {
        phoneTypes = value.split("\\|");
      }

      value = item.addressBookEmailTypes;
      String[] emailTypes;
      if (TextUtils.isEmpty(value))
      {
        emailTypes = null;
      } else {
        emailTypes = value.split("\\|");
      }

      // The four address-book arrays are split first and attached together here, using the same
      // null-for-empty rule as the other pipe-joined fields.
      intent.putExtra("AddressBookNames", names);
      intent.putExtra("AddressBookNickNames", nickNames);
      intent.putExtra("AddressBookPronunciation", item.addressBookPronunciation);
      intent.putExtra("AddressBookPhoneTypes", phoneTypes);
      intent.putExtra("AddressBookEmailTypes", emailTypes);
      intent.putExtra("AddressBookNote", item.addressBookNote);
      intent.putExtra("AddressBookInstantMessenger", item.addressBookInstantMessenger);
      intent.putExtra("AddressBookAddress", item.addressBookAddress);
      intent.putExtra("AddressBookAddressType", item.addressBookAddressType);
      intent.putExtra("AddressBookOrg", item.addressBookOrg);
      intent.putExtra("AddressBookTitle", item.addressBookTitle);
      value = item.addressBookUrls;
      if (TextUtils.isEmpty(value))
      {
        values = null;
      } else {
        values = value.split("\\|");
      }

      intent.putExtra("AddressBookUrls", values);
      intent.putExtra("AddressBookBirthday", item.addressBookBirthday);
      value = item.addressBookGeo;
      if (TextUtils.isEmpty(value))
      {
        values = null;
      } else {
        values = value.split("\\|");
      }

      intent.putExtra("AddressBookGeo", values);
      fragment.startActivity(intent);
    } else if ((record instanceof CardRecord))
    {
      CardRecord card = (CardRecord) record;
      Intent intent = new Intent(fragment.getActivity(), CreatorResultActivity.class);
      // The card branch parses barcodeBitmap without the emptiness check used for history items,
      // and its ID key is spelled DBItemId rather than DBItemID; the reading activity must use the
      // matching spelling.
      intent.putExtra("Bitmap", Uri.parse(card.barcodeBitmap));
      intent.putExtra("Type", card.type);
      intent.putExtra("DBItemId", card.id);
      intent.putExtra("Timestamp", card.timestamp);
      intent.putExtra("text", card.text);
      intent.putExtra("RemarkInfo", card.remark);
      intent.putExtra("favoriteTime", card.favoriteTime);
      String format = card.format;
      // A card with no stored format is sent as "QR_CODE".
      if (format == null)
      {
        intent.putExtra("format", "QR_CODE");
      } else {
        intent.putExtra("format", format);
      }

      String content = card.content;
      String contentExtra;
      // Falls back to the display text when content is null or empty, so the creator screen always
      // gets some content string to show.
      if (TextUtils.isEmpty(content))
      {
        contentExtra = card.display;
      } else {
        contentExtra = content;
      }

      intent.putExtra("content", contentExtra);
      fragment.startActivity(intent);
    }
  }

  /**
   * Target must be the LinkedHashMap made by the String constructor (tag 19). Walks it in
   * insertion order and adds the hn01jk of every entry whose hn02jk flag is set to a new f0_2
   * through hn09jk.
   */
  public f0_2 collectAttachState()
  {
    f0_2 useCaseAttachState = new f0_2();
    List<String> attachedUseCases = new ArrayList<>();

    for (Map.Entry<String, k0_2> entry : ((LinkedHashMap<String, k0_2>) this.target).entrySet()) {
      k0_2 attachmentAndResolution = entry.getValue();
      if (attachmentAndResolution.hn02jk) {
        useCaseAttachState.hn09jk(attachmentAndResolution.hn01jk);
        attachedUseCases.add(entry.getKey());
      }
    }

    attachedUseCases.toString();
    u_2.hn04jk("UseCaseAttachState");
    return useCaseAttachState;
  }

  /**
   * Uses the same hn02jk filter as collectAttachState but returns the entries' use cases in a
   * read-only view over a fresh list, so later changes to the map are not reflected in it.
   */
  public Collection getActiveUseCases() {
    ArrayList activeUseCases = new ArrayList<>();
    for (Map.Entry<String, k0_2> entry : ((LinkedHashMap<String, k0_2>) this.target).entrySet()) {
      if (entry.getValue().hn02jk) {
        activeUseCases.add(entry.getValue().hn01jk);
      }
    }
    return Collections.unmodifiableCollection(activeUseCases);
  }

  @Override
  public Object H(s.zxa02 option, Object valueIfAbsent) {
    return j0.zxa01.hn08jk(this, option, valueIfAbsent);
  }

  /**
   * Target must be a b_2 that is also a c_2. Kotlin's Intrinsics checks throw on a null handle,
   * result or list before the pair is wrapped in a g_2 and passed to E.
   */
  public void completeDeferred(zxa08 result, List list) {
    b_2 handle = (b_2) this.target;
    Intrinsics.checkNotNullParameter(handle, "$deferred");
    Intrinsics.checkNotNull(result);
    Intrinsics.checkNotNull(list);
    g_2 snapshot = new g_2(result, list);

    c_2 deferred = (c_2) handle;
    deferred.E(snapshot);
  }

  /**
   * Unknown ids are ignored. A known id gets a new k0_2 for the new use case that copies both
   * hn02jk and hn03jk from the old entry, so its state survives the swap; putting an existing key
   * keeps its place in the LinkedHashMap order.
   */
  public void updateUseCase(String useCaseId, g0_2 newUseCase) {
    Map<String, k0_2> attachedUseCasesToAttach = (LinkedHashMap<String, k0_2>) this.target;
    if (!attachedUseCasesToAttach.containsKey(useCaseId)) {
      return;
    }
    k0_2 attachmentAndResolution = new k0_2(newUseCase);
    k0_2 currentAttachmentAndResolution = attachedUseCasesToAttach.get(useCaseId);
    attachmentAndResolution.hn02jk = currentAttachmentAndResolution.hn02jk;
    attachmentAndResolution.hn03jk = currentAttachmentAndResolution.hn03jk;
    attachedUseCasesToAttach.put(useCaseId, attachmentAndResolution);
  }

  /**
   * The fragment itself is passed as the ActionMode callback; when it is detached, getActivity
   * returns null and no mode starts.
   */
  @Override
  public void startSelectionMode() {
    HistoryFragment fragment = (HistoryFragment) this.target;
    if (fragment.getActivity() != null) {
      fragment.getActivity().startActionMode(fragment);
    }
  }

  /**
   * Tag 2 treats target as a Toolbar; every other tag treats it as a y_2.
   */
  @Override
  public void b(e.c_2 menu) {
    switch (type) {
      case 2: {
        Toolbar toolbar = (Toolbar) this.target;
        // Menu providers in the toolbar's copy-on-write list are notified only when the action
        // menu view is absent or its c() returns false; the toolbar's own callback Q is then
        // called in either case.
        e_2 actionMenuView = toolbar.c.v;
        if (actionMenuView == null || !actionMenuView.c()) {
          Iterator it = ((CopyOnWriteArrayList) toolbar.I.hn02jk).iterator();
          while (it.hasNext()) {
            i1.g_2 menuProvider = (i1.g_2) it.next();
            ((androidx.fragment.app.g0_2) menuProvider).hn01jk.i(menu);
          }
        }
        a_2 menuCallback = toolbar.Q;
        if (menuCallback != null) {
          menuCallback.b(menu);
        }
        break;
      }
      default: {
        // Calls onPanelClosed when hn01jk.hn01jk.f() is true; otherwise calls onMenuOpened only if
        // onPreparePanel accepts the menu.
        y_2 actionBarView = (y_2) target;
        if (actionBarView.hn01jk.hn01jk.f()) {
          actionBarView.hn02jk.onPanelClosed(108, menu);
        } else if (actionBarView.hn02jk.onPreparePanel(0, null, menu)) {
          actionBarView.hn02jk.onMenuOpened(108, menu);
        }
        break;
      }
    }
  }

  @Override
  public Set c() {
    return j0.zxa01.hn06jk(this);
  }

  @Override
  public void close() {
    // Releases the client acquired by the Context/Uri constructor.
    // acquireUnstableContentProviderClient returns null when no provider matches, hence the null
    // check.
    ContentProviderClient object = (ContentProviderClient) this.target;
    if (object != null) {
      object.release();
    }
  }

  @Override
  public void onCropped(Bitmap bitmap) {
    // Empty implementation
  }

  @Override
  public Object get() {
    // Target must be a provider whose get() yields the clock. Each priority gets its own x4.zxa02
    // from two long values and a flag set, and only VERY_LOW carries the DEVICE_IDLE flag.
    a5.zxa02 clock = (a5.zxa02) ((i8.zxa01) this.target).get();

    // Scheduler configuration per priority
    HashMap configMap = new HashMap<>();
    Set defaultFlags = Collections.emptySet();
    if (defaultFlags == null) {
      throw new NullPointerException("Null flags");
    }
    configMap.put(
      o4.zxa04.DEFAULT,
      new x4.zxa02(
        Long.valueOf(30000L),
        Long.valueOf(86400000L),
        defaultFlags));
    Set highestFlags = Collections.emptySet();
    if (highestFlags == null) {
      throw new NullPointerException("Null flags");
    }
    configMap.put(
      o4.zxa04.HIGHEST,
      new x4.zxa02(
        Long.valueOf(1000L),
        Long.valueOf(86400000L),
        highestFlags));
    if ((Set) Collections.emptySet() == null) {
      throw new NullPointerException("Null flags");
    }
    Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(x4.zxa04.DEVICE_IDLE)));
    if (veryLowFlags == null) {
      throw new NullPointerException("Null flags");
    }
    configMap.put(
      o4.zxa04.VERY_LOW,
      new x4.zxa02(
        Long.valueOf(86400000L),
        Long.valueOf(86400000L),
        veryLowFlags));

    if (clock == null) {
      throw new NullPointerException("missing required property: clock");
    }
    // Every constant of o4.zxa04 must have an entry. For example, if the enum gained a fourth
    // constant, these three puts give 3 < 4 and construction throws, so new priorities need a put
    // above.
    if (configMap.keySet().size() < o4.zxa04.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }

    new HashMap<>();
    return new x4.zxa01(clock, configMap);
  }

  @Override public int getSource() { return ((ContentInfo) target).getSource(); }

  /**
   * The presenter's own root menu e is declined. Any other menu is cast to e.u_2 and a value from
   * its q field is stored in A before the decision is left to callback g, which defaults to false
   * when absent.
   */
  @Override
  public boolean h(e.c_2 menu) {
    e_2 actionMenuPresenter = (e_2) this.target;
    if (menu == actionMenuPresenter.e) {
      return false;
    }
    actionMenuPresenter.A = ((e.u_2) menu).q.hn01jk;
    n_2 cb = actionMenuPresenter.g;
    return cb != null ? cb.h(menu) : false;
  }

  @Override
  public void hn01jk(e.c_2 menu, boolean allMenusAreClosing) {
    // For submenus, p.a().hn03jk(false) is applied to the parent before the close is forwarded to
    // callback g.
    if (menu instanceof e.u_2) {
      ((e.u_2) menu).p.a().hn03jk(false);
    }
    n_2 menuCallback = ((e_2) target).g;
    if (menuCallback != null) {
      menuCallback.hn01jk(menu, allMenusAreClosing);
    }
  }

  @Override public ClipData hn02jk() { return ((ContentInfo) target).getClip(); }

  @Override
  public Object hn03jk(s.zxa02 option) {
    return j0.zxa01.hn07jk(this, option);
  }

  /**
   * Target is the billing proxy activity. Its result receiver gets the response code that zzb.zze
   * reads from the result data, plus any extras. A warning is logged unless the activity result
   * was RESULT_OK (-1) and the response code is 0, and the activity finishes in every case.
   */
  @Override
  public void hn05jk(Object obj) {
    ActivityResult activityResult = (ActivityResult) obj;
    ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
    Intent data = activityResult.getData();
    int intExtra = zzb.zze(data, "ProxyBillingActivityV2").responseCode;
    ResultReceiver resultReceiver = activity.e;
    if (resultReceiver != null) {
      resultReceiver.send(intExtra, data == null ? null : data.getExtras());
    }
    int resultCode = activityResult.getResultCode();
    if (resultCode != -1 || intExtra != 0) {
      zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + intExtra);
    }
    activity.finish();
  }

  @Override
  public void onBarcodesDetected(ArrayList bitmaps, ArrayList results, List list, ImageProxy image) {
    // Only the first bitmap and first result are used; empty lists would make get(0) throw before
    // anything else runs.
    Result result = (Result) results.get(0);
    Bitmap bitmap = (Bitmap) bitmaps.get(0);
    int requestCode = CropImageActivity.REQUEST_CODE;
    CropImageActivity activity = (CropImageActivity) this.target;
    // A null result skips all of this and just finishes the crop activity, which then sets no
    // result code.
    if (result != null) {
      // Count successful image scans
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
      // Read-modify-write of the scan counter: a stored 4 becomes 5, and a missing key starts from
      // 0.
      int scanCount = preferences.getInt("pref_statistics_scan", 0);
      preferences.edit().putInt("pref_statistics_scan", scanCount + 1).apply();
      ResultDisplay resultHandler = ResultHandlerFactory.create(activity, result);
      Intent intent = new Intent(activity, ScanResultActivity.class);
      // With no bitmap the Bitmap extra is a null Uri rather than a saved temporary image.
      Uri uri = bitmap != null ? IntentHelper.saveTempImage(activity, bitmap) : null;
      String displayContents = resultHandler.getDisplayContents().toString();
      String rawText = result.getText();
      intent.putExtra("rawText", rawText);
      intent.putExtra("Bitmap", uri);
      String format = BarcodeFormatUtil.formatName(result.getBarcodeFormat());
      intent.putExtra("BarcodeFormat", format);
      intent.putExtra("RemarkInfo", "");
      intent.putExtra("favoriteTime", 0);
      Bundle bundle = new Bundle();
      // OTP detection runs on the handler's display contents, not on the raw text.
      boolean isAuthentication = IntentHelper.isOtpUrl(displayContents);
      ParsedResult parsedResult = resultHandler.result;
      if (isAuthentication) {
        intent.putExtra("Type", "Authentication");
        intent.putExtra("DisplayContents", IntentHelper.getOtpSecret(displayContents));
        intent.putExtra("authenticationFrom", IntentHelper.getOtpSecondaryParam(displayContents));
        bundle.putString("type", "Authentication");
      } else {
        // The same type name goes into both the intent and the analytics bundle, so the logged
        // type matches what the result screen shows.
        intent.putExtra("Type", com.applovin.mediation.adapters.zxa03.t(parsedResult.getType()));
        intent.putExtra("DisplayContents", displayContents);
        bundle.putString("type", com.applovin.mediation.adapters.zxa03.t(parsedResult.getType()));
      }
      Analytics.logEvent("scan_img_success", bundle);
      intent.putExtra("Timestamp", result.getTimestamp());
      // Each branch below rebuilds a code image for the parsed type; it is stored with the history
      // record, not sent in the intent.
      Bitmap codeBitmap;
      if (parsedResult instanceof SMSParsedResult) {
        SMSParsedResult sms = (SMSParsedResult) parsedResult;
        intent.putExtra("phoneNumbers", sms.getNumbers());
        intent.putExtra("smsBody", sms.getBody());
        codeBitmap = IntentHelper.encodeBarcode(activity, "SMS", rawText);
      } else if (parsedResult instanceof AddressBookParsedResult) {
        AddressBookParsedResult contact = (AddressBookParsedResult) parsedResult;
        String[] phoneNumbers = contact.getPhoneNumbers();
        intent.putExtra("phoneNumbers", phoneNumbers);
        String[] emails = contact.getEmails();
        intent.putExtra("Emails", emails);
        String[] names = contact.getNames();
        intent.putExtra("AddressBookNames", names);
        intent.putExtra("AddressBookNickNames", contact.getNicknames());
        intent.putExtra("AddressBookPronunciation", contact.getPronunciation());
        intent.putExtra("AddressBookPhoneTypes", contact.getPhoneTypes());
        intent.putExtra("AddressBookEmailTypes", contact.getEmailTypes());
        String note = contact.getNote();
        intent.putExtra("AddressBookNote", note);
        intent.putExtra("AddressBookInstantMessenger", contact.getInstantMessenger());
        String[] addresses = contact.getAddresses();
        String address;
        // Only the first address and the first address type are kept; each is null when its array
        // is null or empty.
        if (addresses != null && addresses.length >= 1) {
          address = addresses[0];
        } else {
          address = null;
        }
        String[] addressTypes = contact.getAddressTypes();
        String addressType = addressTypes != null && addressTypes.length >= 1 ? addressTypes[0] : null;
        intent.putExtra("AddressBookAddress", address);
        intent.putExtra("AddressBookAddressType", addressType);
        String org = contact.getOrg();
        intent.putExtra("AddressBookOrg", org);
        intent.putExtra("AddressBookTitle", contact.getTitle());
        intent.putExtra("AddressBookUrls", contact.getURLs());
        intent.putExtra("AddressBookBirthday", contact.getBirthday());
        intent.putExtra("AddressBookGeo", contact.getGeo());
        codeBitmap = IntentHelper.createContactQrCode(activity, names, phoneNumbers, emails, address, org, note);
      } else if (parsedResult instanceof TelParsedResult) {
        intent.putExtra("telUri", ((TelParsedResult) parsedResult).getTelURI());
        codeBitmap = IntentHelper.encodeBarcode(activity, "Phone", rawText);
      } else if (parsedResult instanceof GeoParsedResult) {
        GeoParsedResult geo = (GeoParsedResult) parsedResult;
        intent.putExtra("geoUri", geo.getGeoURI());
        intent.putExtra("latitude", geo.getLatitude());
        intent.putExtra("longitude", geo.getLongitude());
        intent.putExtra("query", geo.getQuery());
        codeBitmap = IntentHelper.encodeBarcode(activity, "Text", rawText);
      } else if (parsedResult instanceof EmailAddressParsedResult) {
        EmailAddressParsedResult email = (EmailAddressParsedResult) parsedResult;
        intent.putExtra("email_getTos", email.getTos());
        intent.putExtra("email_getCCs", email.getCCs());
        intent.putExtra("email_getBCCs", email.getBCCs());
        intent.putExtra("email_getSubject", email.getSubject());
        intent.putExtra("email_getBody", email.getBody());
        codeBitmap = IntentHelper.encodeBarcode(activity, "Email", rawText);
      } else if (parsedResult instanceof CalendarParsedResult) {
        CalendarParsedResult calendar = (CalendarParsedResult) parsedResult;
        intent.putExtra("calendar_description", calendar.getDescription());
        intent.putExtra("calendar_summary", calendar.getSummary());
        intent.putExtra("calendar_start_timestamp", calendar.getStartTimestamp());
        intent.putExtra("calendar_is_start_all_day", calendar.isStartAllDay());
        intent.putExtra("calendar_end_timestamp", calendar.getEndTimestamp());
        intent.putExtra("calendar_location", calendar.getLocation());
        intent.putExtra("calendar_attendees", calendar.getAttendees());
        codeBitmap = IntentHelper.encodeBarcode(activity, "Text", rawText);
      } else if (parsedResult instanceof WifiParsedResult) {
        WifiParsedResult wifi = (WifiParsedResult) parsedResult;
        intent.putExtra("wifi_type", wifi.getNetworkEncryption());
        intent.putExtra("wifi_ssid", wifi.getSsid());
        intent.putExtra("wifi_pass", wifi.getPassword());
        codeBitmap = IntentHelper.encodeBarcode(activity, "Text", rawText);
      } else {
        // QR codes are re-rendered through encodeBarcode as plain text, while other formats go
        // through generateQrBitmap with the numeric id derived from the format name.
        codeBitmap = "QR_CODE".equals(format) ? IntentHelper.encodeBarcode(activity, "Text", rawText) : IntentHelper.generateQrBitmap(BarcodeFormatUtil.toFormatId(format), rawText);
      }
      // The record is inserted before the screen starts so the result screen gets its database id,
      // converted to text (for example 42 becomes "42").
      intent.putExtra("DBItemID", String.valueOf(HistoryStore.getInstance().insertScanResult(result, resultHandler, codeBitmap, 0)));
      intent.putExtra("isFromHistory", false);
      activity.startActivity(intent);
      // Result code 111 is set before the finish call below, which runs on both the success and
      // null-result paths.
      activity.setResult(111);
    }
    activity.finish();
  }

  @Override
  public void hn08jk(e.c_2 menu, e.e_2 menuItem) {
    // Target is the popup helper. Every pending callback on its handler is cleared first (a null
    // token matches all), then the popup owning this menu is looked up by identity.
    e.zxa07 menuPopupHelper = (e.zxa07) target;
    Handler handler = menuPopupHelper.i;
    handler.removeCallbacksAndMessages(null);
    List<e.zxa06> menuPopups = menuPopupHelper.k;
    int index = 0;
    while (true) {
      if (index >= menuPopups.size()) {
        index = -1;
        break;
      }
      if (menu == menuPopups.get(index).hn02jk) {
        break;
      }
      index++;
    }
    // Menus not shown by any tracked popup are ignored, and nothing is rescheduled.
    if (index == -1) {
      return;
    }
    int nextIndex = index + 1;
    // The popup after the matched one, or null when the matched popup is last.
    e.zxa06 nextPopup = nextIndex < menuPopups.size() ? menuPopups.get(nextIndex) : null;
    Runnable r = new e.zxa05(this, nextPopup, menuItem, menu, 0);
    long uptimeMillis = SystemClock.uptimeMillis() + 200L;
    Handler handler2 = menuPopupHelper.i;
    // The menu is the token, so n() can cancel this delayed runnable, due 200 ms after now on the
    // uptime clock, by passing the same menu.
    handler2.postAtTime(r, menu, uptimeMillis);
  }

  @Override
  public s.i_2 hn09jk() {
    // Target must be an s.i_2; s() below forwards its matcher to this same object.
    return (s.i_2) target;
  }

  @Override
  public Object i(s.zxa02 option, h_2 priority) {
    return j0.zxa01.hn09jk(this, option, priority);
  }

  @Override
  public h_2 k(s.zxa02 option) {
    return j0.zxa01.hn03jk(this, option);
  }

  @Override
  public Object m(CallbackToFutureAdapter.Completer completer) {
    // The condition that the completer slot d is still empty is passed with a message to
    // b7.zxa04.hn07jk before d is assigned; the returned label embeds the future's own toString.
    v.zxa04 future = (v.zxa04) target;
    b7.zxa04.hn07jk(future.d == null, "The result can only set once!");
    future.d = completer;
    return "FutureChain[" + future + "]";
  }
  @Override
  public void n(e.c_2 menu, e.e_2 item) {
    ((e.zxa07) target).i.removeCallbacksAndMessages(menu);
  }

  @Override
  public void onAdClicked() {
    // Clicks and impressions reach the mediation callback only once it has been set on the target
    // ad; until then they are dropped.
    MediationAdCallback cb = ((m4.a_2) target).hn07jk;
    if (cb != null) {
      cb.reportAdClicked();
    }
  }

  @Override
  public void onAdDismissed() {
    // Empty implementation
  }

  @Override
  public void onAdShowed() {
    MediationAdCallback cb = ((m4.a_2) target).hn07jk;
    if (cb != null) {
      cb.reportAdImpression();
    }
  }

  /**
   * Hands the collected token straight to the signal callbacks held in target.
   */
  @Override
  public void onBiddingTokenCollected(String s) {
    ((SignalCallbacks) target).onSuccess(s);
  }

  @Override
  public void onFailure() {
    CropImageActivity cropActivity = (CropImageActivity) target;
    Bitmap bitmap = cropActivity.bitmap;
    // Android rejects showing a dialog for an activity that is finishing or destroyed, so the
    // failure dialog is skipped then.
    if (cropActivity.isFinishing() || cropActivity.isDestroyed()) {
      return;
    }
    Dialog dialog = new Dialog(cropActivity);
    View v = LayoutInflater.from(cropActivity).inflate(R.layout.dialog_scan_image_failed, null);
    // The window feature must be requested before setContentView, as Android requires, so these
    // two calls cannot be swapped.
    dialog.requestWindowFeature(1);
    dialog.setContentView(v);
    // The retry button gets a listener built around the dialog, and the feedback button one built
    // around the activity and its current bitmap.
    v.findViewById(R.id.tvRetry).setOnClickListener(new DialogClickListener(dialog, 1));
    v.findViewById(R.id.tvFeedback).setOnClickListener(new ClickHandler(11, cropActivity, bitmap));
    dialog.create();
    dialog.show();
  }

  @Override
  public void onSuccess(Object value) {
    Surface surface = (Surface) value;
    // The surface is handed to f while holding the lock object a of the target, so it is
    // serialized with other code that synchronizes on that lock.
    synchronized (((r0_2) target).a) {
      ((r0_2) target).f.hn01jk(1, surface);
    }
  }

  @Override
  public Cursor q(Uri uri, String[] projection, String[] selectionArgs) {
    // Get content provider container from the target object
    ContentProviderClient contentProviderClient = (ContentProviderClient) target;

    // Check if the content provider client is available
    if (contentProviderClient == null) {
      return null;
    }

    try {
      // Attempt to query the content provider using the provided URI and projection
      return contentProviderClient.query(
        uri,
        projection,
        "query = ?",
        selectionArgs,
        null,
        null);

    } catch (RemoteException e) {
      // Log a warning if the query fails, for debugging purposes
      Log.w("FontsProvider", "Unable to query the content provider", e);

      // Return null to indicate that the query was not successful
      return null;
    }
  }


  @Override
  public void s(b0.zxa05 matcher) {
    // Forwards to the same s.i_2 target that hn09jk returns.
    hn09jk().s(matcher);
  }

  @Override
  public Set t(s.zxa02 option) {
    return j0.zxa01.hn04jk(this, option);
  }

  @Override
  public String toString() {
    // Only tag 9 instances, which wrap a ContentInfo, get this custom label; every other tag falls
    // back to Object's default string.
    switch (type) {
      case 9: {
        return "ContentInfoCompat{" + target + "}";
      }
    }
    return super.toString();
  }
  @Override
  public void onSelectionChanged() {
    ((HistoryFragment) this.target).updateActionModeTitle();
  }

  @Override
  public void y(Throwable throwable) {
    // Logs the failure with this tag and the throwable; no other recovery happens here.
    u_2.hn06jk("ProcessingSurfaceTextur", "Failed to extract Listenable<Surface>.", throwable);
  }

  @Override
  public boolean z(e.c_2 menu, MenuItem item) {
    // Only tag 2, which wraps a Toolbar, forwards item clicks, and only when the toolbar's
    // callback Q is set; otherwise the click is reported as unhandled.
    switch(type) {
      case 2: {
        a_2 cb = ((Toolbar) this.target).Q;
        return cb != null && cb.z(menu, item);
      }
    }
    return false;
  }

  public MultiHandler() {
    this.type = 23;
    // Reads the static provider at construction time, so a later change to that field does not
    // affect this instance.
    t6.zxa01 provider = a5.zxa01.hn01jk;
    this.target = provider;
  }

  public MultiHandler(CameraDevice cameraDevice, Handler handler) {
    this.type = 13;
    // Chooses the camera wrapper by SDK level: 28 and up uses j_2, 24 to 27 m.i_2, 23 m.h_2, and
    // older releases ea.zxa01. Below 28 the handler is wrapped in m.k_2, and the null check on
    // cameraDevice applies only in the 28-and-up branch.
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= 28) {
      this.target = new j_2(Objects.requireNonNull(cameraDevice), null);
    }
    else if (sdkInt >= 24) {
      this.target = new m.i_2(cameraDevice, new m.k_2(handler));
    }
    else if (sdkInt >= 23) {
      this.target = new m.h_2(cameraDevice, new m.k_2(handler));
    }
    else {
      this.target = new ea.zxa01(cameraDevice, new m.k_2(handler));
    }
  }

  public MultiHandler(ViewGroup viewGroup) {
    this.type = 24;
    // Keeps the view group's overlay rather than the view group itself.
    this.target = viewGroup.getOverlay();
  }

  public MultiHandler(a7.zxa02 quirks) {
    this.type = 16;
    // Target is the quirk's hn01jk when a quirk of class o.zxa01 is found, and null otherwise.
    o.zxa01 quirk = (o.zxa01) quirks.d(o.zxa01.class);
    if (quirk == null) {
      this.target = null;
    } else {
      this.target = quirk.hn01jk;
    }
  }

  public MultiHandler(Context context, Uri uri) {
    this.type = 8;
    // The client may be null. Callers must call close() to release it, and q returns null while it
    // is missing.
    this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
  }

  public MultiHandler(Uri uri, ClipDescription clipDescription, Uri uri1) {
    this.type = 15;
    // Uses n1.zxa06 on SDK 25 and up and a4.zxa01 below, with the same three arguments.
    if (Build.VERSION.SDK_INT >= 25) {
      this.target = new n1.zxa06(uri, clipDescription, uri1);
    } else {
      this.target = new a4.zxa01(uri, clipDescription, uri1);
    }
  }

  public MultiHandler(String str) {
    this.type = 19;
    // Creates the empty insertion-ordered map that collectAttachState, getActiveUseCases and
    // updateUseCase read and change.
    this.target = new LinkedHashMap<>();
  }

  public MultiHandler(ContentInfo contentInfo) {
    this.type = 9;
    // getClass() throws NullPointerException here for a null argument, so a null ContentInfo fails
    // at construction rather than later.
    contentInfo.getClass();
    this.target = (ContentInfo) contentInfo;
  }

  public MultiHandler(Set set) {
    this.type = 0;
    this.target = new HashMap<>();

    // Every element is stored under the same key zxa01.class, so the map ends with at most one
    // entry: the hn01jk of whichever element the iterator yields last.
    Iterator iterator = set.iterator();
    while (iterator.hasNext()) {
      zxa03 entry = (zxa03) iterator.next();

      HashMap map = (HashMap) this.target;
      entry.getClass();
      map.put(zxa01.class, entry.hn01jk);
    }
  }

}
