/*
 * Routes every click on the views it is attached to into one of fourteen actions chosen by kind,
 * casting target and payload to the types that action expects. The actions toggle feedback
 * categories, switch the app language and relaunch, save the search region or engine, delete a
 * history entry, ask for notification permission from two screens, build a store-link QR code,
 * open the code creator, tick history type filters, mail feedback with an image and show consent.
 * Each branch returns at its end, so one action runs per click. A kind that does not match the
 * objects given at construction fails with a ClassCastException on the first click, not when the
 * handler is created.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import analytics.Analytics;
import app.callbacks.StayManager;
import app.creator.AppsCreatorFragment;
import app.creator.BaseCreatorFragment;
import app.creator.IntTriple;
import app.creator.ListItem;
import app.creator.TypeListFragment;
import app.creator.AdapterViewHolder;
import dialog.DialogHost;
import app.history.HistoryStore;
import app.history.TypeViewHolder;
import app.intent.IntentHelper;
import app.data.HistoryEntry;
import h8.PermissionRequest;
import app.prefs.Prefs;
import androidx.core.content.res.ResourcesCompat;
import app.scan.page.ScanFragment;
import app.scan.page.ScanPageCallbacks;
import android.app.Dialog;
import app.ui.listeners.CaptureActivityCallbacks;
import app.version.VersionUtils;
import com.adsdk.core.ConsentDialog;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.messaging.zxa02;
import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.LanguageActivity;
import qrcode.reader.barcode.scanner.module.create.CreateQRCodeActivity;
import qrcode.reader.barcode.scanner.module.scan.CropImageActivity;
import qrcode.reader.barcode.scanner.module.settings.FeedbackActivity;

import java.util.List;

public final class ClickHandler implements View.OnClickListener {

    /** Selects which click action runs; target and payload depend on it. */
    public final int kind;
    /**
     * target is the object acted on (a view holder, activity, fragment or history entry) and
     * payload is the per-item data or the dialog; both are stored unchecked and cast only inside
     * onClick.
     */
    public final Object target;
    public final Object payload;

    public ClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 12 falls to default, the scan fragment's notification prompt, so
        // an unexpected value still casts target to ScanFragment rather than being ignored.
        switch (kind) {
            case 0:
                // The flag is flipped first so the background and the categories update both read
                // the new state; payload stays boxed as Integer so the remove call picks the
                // object overload, not an index one.
                ItemViewHolder item = (ItemViewHolder) target;
                item.selected = !item.selected;
                FeedbackActivity feedback = (FeedbackActivity) item.owner.host;
                item.itemView.setBackground(ResourcesCompat.getDrawable(feedback.getResources(),
                    item.selected ? R.drawable.bg_question_category_selected : R.drawable.bg_question_category_normal, null));
                if (item.selected) {
                    // Selecting adds the id and returns at once; deselecting reaches the remove
                    // below, so add and remove stay paired across repeated taps.
                    feedback.categories.add((Integer) payload);
                    return;
                }
                feedback.categories.remove((Integer) payload);
                return;
            case 1:
                AppListAdapter aa = ((LanguageViewHolder) target).adapter;
                String code = (String) payload;
                // The locale is stored before the relaunch, and the launch intent carries
                // FLAG_ACTIVITY_CLEAR_TASK so the existing activities are cleared and rebuilt; the
                // dialog is dismissed last.
                IntentHelper.setAppLocale(((LanguageSelectorDialog) aa.host).context, code, true);
                LanguageSelectorDialog host = (LanguageSelectorDialog) aa.host;
                // Relaunch the app so the new language takes effect
                Context ctx = host.context.getApplicationContext();
                ctx.startActivity(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                host.dismiss();
                return;
            case 2:
                RegionViewHolder r = (RegionViewHolder) target;
                String code2 = (String) payload;
                // Payload is either a plain region value or a '#'-joined triple, and only with
                // exactly three parts is the third one saved, e.g. "a#b#US" saves "US" while "US"
                // or "a#US" is saved whole; the -1 limit keeps trailing empty parts, so the part
                // count is exact.
                String[] split = code2.split("#", -1);
                String value = split.length == 3 ? split[2] : code2;
                AppListAdapter adapter = r.adapter;
                Context regionContext = ((SelectionDialog) adapter.host).context;
                Prefs.putString(regionContext, regionContext.getString(R.string.key_search_country), value);
                ((SelectionDialog) adapter.host).dismiss();
                return;
            case 3:
                AppListAdapter adapter2 = ((SearchEngineViewHolder) target).adapter;
                Context engineContext = ((SelectionDialog) adapter2.host).context;
                String value2 = (String) payload;
                // Saves the engine under the search-engine key, closes the dialog, then logs the
                // same value as the "choose" parameter.
                Prefs.putString(engineContext, engineContext.getString(R.string.key_search_engine), value2);
                ((SelectionDialog) adapter2.host).dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("choose", value2);
                Analytics.logEvent("setting_search_engine_item", bundle);
                return;
            case 4:
                // Passes the dialog, the Context held in payload and the clicked view to the
                // consent dialog's own back-key handler.
                ConsentDialog.onBackKeyClicked((ConsentDialog) target, (Context) payload, view);
                return;
            case 5:
                // The entry is removed from the shared history store before the activity in
                // payload finishes, so the delete is issued even though the screen closes.
                HistoryStore.getInstance().deleteItem((HistoryEntry) target);
                ((AppCompatActivity) payload).finish();
                return;
            case 6:
                CaptureActivity cap = (CaptureActivity) target;
                Analytics.logEvent("notifi_enable_click");
                Context context = BarcodeApplication.instance.getApplicationContext();
                // When the saved flag pref_should_open_notice_setting is true, this app's system
                // details page opens through the activity's result launcher instead of prompting
                // again; otherwise a POST_NOTIFICATIONS request is made and
                // CaptureActivityCallbacks gets the result. A null application context reads the
                // flag as false.
                if ((context == null ? Boolean.FALSE : (Boolean) Prefs.getValue(context, "pref_should_open_notice_setting", Boolean.FALSE)).booleanValue()) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", cap.getPackageName(), null));
                    cap.resultLauncher.launch(intent);
                } else {
                    StayManager manager = new StayManager(4);
                    manager.first = cap;
                    PermissionRequest perm = manager.buildPermissionRequest(Manifest.permission.POST_NOTIFICATIONS);
                    perm.listener = new zxa02(10);
                    perm.request(new CaptureActivityCallbacks(cap));
                }
                ((DialogHost) payload).dismiss();
                return;
            case 7:
                AppListAdapter adapter3 = ((app.ui.listeners.ItemViewHolder) target).adapter;
                LanguageActivity act = (LanguageActivity) adapter3.host;
                String code3 = (String) payload;
                // Only the chosen code is recorded on the activity and the list redrawn; nothing
                // is saved or applied to the app locale here.
                act.languageCode = code3;
                // Toolbar title in the chosen language
                String display;
                // es and pt share one word, and any code not listed, e.g. "it", gets the English
                // title.
                switch (code3) {
                    case "de":
                        display = "Sprache";
                        break;
                    case "es":
                    case "pt":
                        display = "Idioma";
                        break;
                    case "fr":
                        display = "Langues";
                        break;
                    case "ja":
                        display = "言語";
                        break;
                    case "ru":
                        display = "Язык";
                        break;
                    default:
                        display = "Language";
                        break;
                }
                ((MaterialToolbar) act.findViewById(R.id.toolbar)).setTitle(display);
                // Rebinds every row, since the position of the previously chosen row is not
                // tracked here.
                adapter3.notifyDataSetChanged();
                return;
            case 8:
                AppsCreatorFragment fragment = (AppsCreatorFragment) ((app.creator.ItemViewHolder) target).adapter.host;
                // The item title is used as the id query value of the store page address that the
                // QR code encodes.
                String pkg = ((ListItem) payload).title;
                String url = "https://play.google.com/store/apps/details?id=" + pkg;
                Bitmap bm = IntentHelper.encodeBarcode(fragment.getActivity(), "Text", url);
                // Nothing happens if encoding fails or the fragment is detached; otherwise the
                // bitmap is written to a temp image, and the same now value goes to both the
                // history insert and saveImage so both records carry one time.
                if (bm != null && fragment.getActivity() != null) {
                    Uri uri = IntentHelper.saveTempImage(fragment.getActivity(), bm);
                    long now = System.currentTimeMillis();
                    fragment.saveImage(uri, "URL",
                        BaseCreatorFragment.insertHistoryItem("URL", now, uri, url, url, "QR_CODE"),
                        now, url, url, "QR_CODE", pkg);
                    return;
                }
                return;
            case 9:
                AdapterViewHolder h = (AdapterViewHolder) target;
                AppListAdapter a = h.adapter;
                // Opens the creator screen for the tapped type, passing the third field of the
                // item's IntTriple as extra_qr_code_type.
                Intent intent2 = new Intent(((TypeListFragment) a.host).getContext(), CreateQRCodeActivity.class);
                intent2.putExtra("extra_qr_code_type", ((IntTriple) payload).third);
                ((TypeListFragment) a.host).startActivity(intent2);
                return;
            case 10:
                TypeViewHolder h2 = (TypeViewHolder) target;
                List<String> selected = h2.adapter.dialog.selected;
                String type = (String) payload;
                // Toggles the type in the dialog's shared selected list and mirrors it on the
                // checkbox; the confirm text turns grey only when the last type is removed and
                // primary colour on any addition, so it shows whether any type is chosen.
                if (selected.contains(type)) {
                    h2.checkBox.setChecked(false);
                    h2.adapter.dialog.selected.remove(type);
                    if (h2.adapter.dialog.selected.isEmpty()) {
                        h2.adapter.confirmView.setTextColor(h2.context.getResources().getColor(R.color.grey_alpha_12));
                        return;
                    }
                    return;
                }
                h2.checkBox.setChecked(true);
                h2.adapter.dialog.selected.add(type);
                h2.adapter.confirmView.setTextColor(h2.context.getResources().getColor(R.color.color_primary));
                return;
            case 11:
                CropImageActivity crop = (CropImageActivity) target;
                Analytics.logEvent("image_eidt_page_feedback_click");
                Bitmap bitmap = (Bitmap) payload;
                // With a bitmap, it is mailed as a stream extra to the configured feedback
                // addresses with app info as the subject, the message/rfc822 type targeting email
                // clients; without one, IntentHelper.sendEmail is used with the parse-failed title
                // instead.
                if (bitmap != null) {
                    Uri uri = IntentHelper.saveTempImage(crop, bitmap);
                    Intent intent3 = new Intent(Intent.ACTION_SEND);
                    intent3.putExtra(Intent.EXTRA_STREAM, uri);
                    intent3.putExtra(Intent.EXTRA_EMAIL, crop.getResources().getStringArray(R.array.config_Email));
                    intent3.putExtra(Intent.EXTRA_CC, (String[]) null);
                    intent3.putExtra(Intent.EXTRA_BCC, (String[]) null);
                    intent3.putExtra(Intent.EXTRA_TEXT, "");
                    intent3.putExtra(Intent.EXTRA_SUBJECT, FeedbackActivity.buildAppInfo(crop));
                    intent3.setType("message/rfc822");
                    Intent.createChooser(intent3, crop.getResources().getString(R.string.share_title));
                    crop.startActivity(intent3);
                    return;
                }
                IntentHelper.sendEmail(crop, crop.getResources().getStringArray(R.array.config_Email), null, null, crop.getResources().getString(R.string.choose_pic_parse_failed_title), null);
                return;
            case 12:
                ((Dialog) payload).dismiss();
                ((ScanFragment) target).showConsentIfNeeded();
                return;
            default:
                // Same flow as case 6 but from the scan fragment: its image-picker launcher opens
                // the settings page and ScanPageCallbacks takes the permission result;
                // requireContext throws if the fragment is detached.
                ScanFragment fragment2 = (ScanFragment) target;
                Analytics.logEvent("notifi_enable_click");
                Context ctx2 = fragment2.requireContext();
                Context ctx3 = BarcodeApplication.instance.getApplicationContext();
                if ((ctx3 == null ? Boolean.FALSE : (Boolean) Prefs.getValue(ctx3, "pref_should_open_notice_setting", Boolean.FALSE)).booleanValue()) {
                    Intent intent4 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent4.setData(Uri.fromParts("package", ctx2.getPackageName(), null));
                    fragment2.imagePickerLauncher.launch(intent4);
                } else {
                    PermissionRequest perm2 = VersionUtils.wrapFragment(fragment2).buildPermissionRequest(Manifest.permission.POST_NOTIFICATIONS);
                    perm2.listener = new zxa02(14);
                    perm2.request(new ScanPageCallbacks(fragment2, 3));
                }
                ((DialogHost) payload).dismiss();
                return;
        }
    }
}
