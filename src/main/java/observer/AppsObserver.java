package observer;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.lifecycle.Observer;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import com.adsdk.android.ads.OnSdkInitializationListener;
import com.adsdk.android.ads.interstitial.OxInterstitialAdManager;
import com.adsdk.android.ads.openads.OxOpenAdsManager;

import common.ImageLoadRunnable;
import qrcode.reader.barcode.scanner.module.scan.CropImageActivity;

import java.util.List;

import app.authenticator.AuthenticatorListFragment;
import app.authenticator.MyCardFragment;
import app.creator.AppsCreatorFragment;
import app.creator.ContactCreatorFragment;
import app.creator.SocialAppCreatorFragment;
import app.data.CardRecord;
import app.history.HistoryFragment;
import app.history.HistoryFragment2;
import app.history.HistoryStore;
import app.intent.IntentHelper;
import app.scan.page.BarcodeAnalyzer;
import callbacks.PermissionCallback;
import app.scan.page.ScanCallback;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.customviews.SegmentedControlView;

/**
 * One callback for many owners, chosen by kind. target is the owner the kind works on:
 * 2 BarcodeAnalyzer (camera frames), 6 SplashActivity (ad SDK ready), 9 AppsCreatorFragment
 * (app list), 10 ContactCreatorFragment (contacts permission), 11 SocialAppCreatorFragment
 * (segment change), 13 HistoryFragment2 / 14 BatchScanResultListActivity / 15 HistoryFragment
 * (history lists), 19 TaskRunner, 20 AuthenticatorListFragment (authenticator list),
 * 21 CreateCardActivity (contacts permission), 22 MyCardFragment (card edited),
 * 24 CropImageActivity (image picked), 25 ScanCallback (detection failed), 26 ImageProxy
 * (detection done).
 */
public final class AppsObserver implements OnSdkInitializationListener, Observer, ActivityResultCallback, ImageAnalysis.Analyzer, SegmentedControlView.SelectionChangeListener, OnFailureListener, OnCompleteListener, PermissionCallback {

    public final int kind;
    public final Object target;

    public AppsObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 9: {
                // The installed apps arrived: the spinner stops and the list shows them.
                AppsCreatorFragment fragment = (AppsCreatorFragment) target;
                fragment.loadingIcon.clearAnimation();
                fragment.loadingIcon.setVisibility(View.GONE);
                fragment.appAdapter.submitList((List) value);
                break;
            }
            case 13: {
                HistoryFragment2 fragment = (HistoryFragment2) target;
                List list = (List) value;
                fragment.adapter.submitList(list);
                if (fragment.emptyView != null) {
                    fragment.emptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                }
                break;
            }
            case 15: {
                // A history tab's rows arrived; the filter stays offered while any type exists.
                HistoryFragment fragment = (HistoryFragment) target;
                List list = (List) value;
                fragment.adapter.submitList(list);
                fragment.emptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                fragment.filterVisible = fragment.filtered || (list != null && !list.isEmpty());
                if (fragment.getActivity() != null) {
                    fragment.getActivity().invalidateOptionsMenu();
                }
                break;
            }
            case 20: {
                AuthenticatorListFragment fragment = (AuthenticatorListFragment) target;
                List list = (List) value;
                fragment.adapter.submitList(list);
                fragment.emptyView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 24: {
                // the picked picture is loaded; leaving the picker without one closes the page
                CropImageActivity cropActivity = (CropImageActivity) target;
                if (result == null) {
                    cropActivity.finish();
                } else {
                    new ImageLoadRunnable(10, cropActivity, (Uri) result).run();
                }
                break;
            }
            case 22: {
                // CreateCardActivity finished with the card's fields: the card replaces the saved
                // one and is shown.
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                if (activityResult.getResultCode() != 111 || data == null) {
                    break;
                }
                MyCardFragment fragment = (MyCardFragment) target;
                fragment.contactName = data.getStringExtra("contact_name");
                fragment.contactNumber = data.getStringExtra("contact_number");
                fragment.contactEmail = data.getStringExtra("contact_email");
                fragment.contactAddress = data.getStringExtra("contact_address");
                fragment.contactSubject = data.getStringExtra("contact_subject");
                fragment.contactNotes = data.getStringExtra("contact_notes");
                fragment.cardBitmap = IntentHelper.createContactQrCode(fragment.getActivity(), new String[]{fragment.contactName},
                        new String[]{fragment.contactNumber}, new String[]{fragment.contactEmail}, fragment.contactAddress, null, fragment.contactNotes);
                if (fragment.cardBitmap == null) {
                    break;
                }
                fragment.cardUri = IntentHelper.saveTempImage(fragment.getContext(), fragment.cardBitmap);
                String content = "MECARD:N:" + ContactCreatorFragment.escapeMecard(fragment.contactName) + ";ADR:" + ContactCreatorFragment.escapeMecard(fragment.contactAddress)
                        + ";TEL:" + ContactCreatorFragment.escapeMecard(fragment.contactNumber) + ";EMAIL:" + ContactCreatorFragment.escapeMecard(fragment.contactEmail)
                        + ";NOTE:" + ContactCreatorFragment.escapeMecard(fragment.contactNotes) + ";;";
                String displayText = IntentHelper.joinLines(fragment.contactName, fragment.contactAddress, fragment.contactNumber,
                        fragment.contactEmail, fragment.contactNotes);
                HistoryStore store = HistoryStore.getInstance();
                CardRecord oldCard = new CardRecord();
                oldCard.id = fragment.cardId;
                store.deleteItem(oldCard);
                fragment.cardId = String.valueOf(store.insertContact(System.currentTimeMillis(), fragment.contactName, fragment.contactNumber,
                        fragment.contactEmail, fragment.contactAddress, null, fragment.contactNotes, fragment.cardUri, content, displayText,
                        1, fragment.contactSubject));
                fragment.cardImage.setImageBitmap(fragment.cardBitmap);
                fragment.fillContactFields(fragment.contactName, fragment.contactNumber, fragment.contactEmail,
                        fragment.contactAddress, fragment.contactSubject, fragment.contactNotes);
                fragment.showCardState(true);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPermissionResult(boolean allGranted) {
        // Kinds 10 (ContactCreatorFragment) and 21 (CreateCardActivity): with the contacts
        // permission granted, the phone contact picker opens for request code 1.
        if (!allGranted) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        try {
            if (kind == 10) {
                ((Fragment) target).startActivityForResult(intent, 1);
            } else {
                ((Activity) target).startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            // no contact picker available
        }
    }

    @Override
    public void onSelectionChanged(int index) {
        // Kind 11: the input hint follows the chosen segment; the web link segment asks for the
        // app's URL.
        SocialAppCreatorFragment fragment = (SocialAppCreatorFragment) target;
        String title = ((TextView) fragment.segmentControl.getChildAt(index)).getText().toString();
        if (title.equals(fragment.getString(R.string.weblink_text))) {
            fragment.socialInput.setHint(fragment.getString(R.string.enter_social_app_url, fragment.appName));
        } else {
            fragment.socialInput.setHint(title);
        }
    }

    @Override
    public void analyze(ImageProxy image) {
        switch (kind) {
            case 2:
                ((BarcodeAnalyzer) target).analyze(image);
                break;
            default:
                image.close();
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // kind 25: a detection that failed counts as no code found
        ((ScanCallback) target).onFailure();
    }

    @Override
    public void onComplete(Task task) {
        // kind 26: the camera frame is released once its detection is done; pictures have none
        if (target != null) {
            ((ImageProxy) target).close();
        }
    }

    @Override
    public void onInitializationComplete() {
        // kind 6: once the ad SDK is ready, the splash preloads the ad it shows when its progress
        // ends: the interstitial for a new user (no language saved yet), else the open ad.
        android.content.Context context = (android.content.Context) target;
        if (android.text.TextUtils.isEmpty(IntentHelper.getSavedLanguageCode(context))) {
            OxInterstitialAdManager.getInstance().load(1, "QR2021_I_Open_Newuser", null);
        } else {
            OxOpenAdsManager.getInstance().load(1, "QR2021_Open");
        }
    }
}
