/*
 * Builds a QR code for a YouTube, Instagram or Facebook profile or video. onCreateView reads the
 * app type from the fragment arguments and sets the title, icon, hint, segment titles and target
 * package for it, showing the open button only if that package is installed. submit then turns a
 * bare ID into an app-specific link or URL, encodes it, stores it in history as a URL and opens
 * the result screen with the package name. submit relies on the appType, segmentControl and
 * packageName that onCreateView sets.
 */
package app.creator;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.intent.IntentHelper;
import app.ui.ClickDispatcher;
import observer.AppsObserver;
import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.customviews.SegmentedControlView;
import androidx.core.content.res.ResourcesCompat;

public class SocialAppCreatorFragment extends BaseCreatorFragment {

    public EditText socialInput;
    public int appType;
    public SegmentedControlView segmentControl;
    public String appName;
    /**
     * Stays empty when appType matches none of the three cases in onCreateView.
     */
    public String packageName = "";

    @Override
    public final boolean submit(boolean shouldAnimate) {
        if (!super.submit(false)) {
            return true;
        }

        String inputStr = socialInput.getText().toString();

        if (inputStr == null || (!inputStr.startsWith("https://")
                && !inputStr.startsWith("http://")) ) {
            switch (appType) {
                case 0: // YouTube
                    if (segmentControl.getSelectedIndex() == 2) {
                        // YouTube Channel
                        inputStr = "https://www.youtube.com/channel/" + inputStr;
                    } else {
                        // Video ID
                        inputStr = "https://www.youtube.com/watch?v=" + inputStr;
                    }
                    break;
                case 2: // Facebook
                    inputStr = "fb://profile/" + inputStr;
                    break;
                case 1: // Instagram
                    inputStr = "instagram://user?username=" + inputStr;
                    break;
                // An unknown app type leaves an empty payload.
                default:
                    inputStr = "";
            }
        }

        Bitmap bitmap = IntentHelper.encodeBarcode(getActivity(), "Text", inputStr);

        // Both the temporary image and the result screen are given the activity, so nothing is
        // saved when the fragment has no activity.
        if (bitmap != null && getActivity() != null) {
            Uri tempUri = IntentHelper.saveTempImage(getActivity(), bitmap);

            long timestamp = System.currentTimeMillis();
            // Social links are stored under the URL history mode with the final payload as both
            // link and display text; unlike the other creators, the app's package name is passed
            // on to the result screen.
            long id = BaseCreatorFragment.insertHistoryItem("URL", timestamp, tempUri, inputStr, inputStr, "QR_CODE");
            saveImage(tempUri, "URL", id, timestamp, inputStr, inputStr, "QR_CODE", packageName);
        }

        return true;
    }

    @Override
    public final Map getRequiredFieldMap() {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(R.id.et_input, R.id.iv_body_empty_indicator);

        return map;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_social_app_creator, container, false);

        // Connect
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvOpen = view.findViewById(R.id.tv_open);
        tvOpen.setOnClickListener(new ClickDispatcher(this, 7));
        segmentControl = view.findViewById(R.id.segment_control);
        socialInput = view.findViewById(R.id.et_input);

        // appType
        appType = getArguments().getInt("arg_social_app_name");

        // array for Segment Control
        ArrayList<String> arrayList = new ArrayList<>();

        // Segment titles depend on the type: YouTube gets three (web link, video ID, channel ID),
        // and Facebook and Instagram get two each. submit checks index 2 only for YouTube.
        switch (appType) {
            case 0: // YouTube
                arrayList.addAll(Arrays.asList(getString(R.string.weblink_text), getString(R.string.video_id),
                        getString(R.string.channel_id)));
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_youtube, null),
                         null, null, null);
                appName = getString(R.string.youtube);
                socialInput.setHint(getResources().getString(R.string.enter_social_app_url, getString(R.string.youtube)));
                packageName = "com.google.android.youtube";
                break;
            case 2: // Facebook
                arrayList.addAll(Arrays.asList(getString(R.string.facebook_id),
                        getString(R.string.weblink_text)));
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_facebook, null),
                         null, null, null);
                appName = getString(R.string.facebook);
                socialInput.setHint(getResources().getString(R.string.enter_facebook_id));
                packageName = "com.facebook.katana";
                break;
            case 1: // Instagram
                arrayList.addAll(Arrays.asList(getString(R.string.username), getString(R.string.weblink_text)));
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(getResources(), R.drawable.ic_instagram, null),
                         null, null, null);
                appName = getString(R.string.instagram);
                socialInput.setHint(getResources().getString(R.string.enter_instagram_username));
                packageName = "com.instagram.android";
                break;
        }

        tvTitle.setText(appName);

        PackageManager packageManager
                = BarcodeApplication.instance.getApplicationContext().getPackageManager();
        // getPackageInfo throws NameNotFoundException when the package is absent, which leaves the
        // open button at its layout visibility; only a found package makes it visible.
        try {
            packageManager.getPackageInfo(packageName, 0);
            //siťová aplikácia je nainštalovaná
            tvOpen.setVisibility(View.VISIBLE);
        } catch (PackageManager.NameNotFoundException e) {
            //sieťová aplikácia nie je nainštalovaná
            e.printStackTrace();
        }

        segmentControl.setTitles(arrayList);

        segmentControl.setSelectionChangeListener(new AppsObserver(this, 11));

        // Done
        return view;
    }
}
