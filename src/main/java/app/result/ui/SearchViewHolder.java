/*
 * Binds a list row whose tap is routed through ClickDispatcher, and searches the web for given
 * text. searchWeb reads the preferred engine from default shared preferences, builds that engine's
 * query URL, and has the activity open it.
 */
package app.result.ui;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;

import analytics.Analytics;
import app.ui.AppListAdapter;
import app.ui.ClickDispatcher;
import app.ui.listeners.GoogleDomainResolver;

public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public final AppListAdapter host;
    public final TextView functionText;

    public SearchViewHolder(AppListAdapter adapter, View view) {
        super(view);
        this.host = adapter;
        this.functionText = view.findViewById(R.id.item_function);
        view.setOnClickListener(new ClickDispatcher(this, 12));
    }

    public final void searchWeb(String msg) {
        AppListAdapter adapter = this.host;
        // adapter.host must be a ScanResultActivity, or the cast throws.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences((ScanResultActivity) adapter.host);
        ScanResultActivity activity = (ScanResultActivity)adapter.host;
        // When no engine is saved, the Google name string is used, which lands in the final else
        // branch below.
        String searchEngine = settings.getString(activity.getString(R.string.key_search_engine), activity.getString(R.string.search_engine_google));
        // Percent-encodes the query, so "a b" becomes "a%20b" and reserved characters cannot break
        // the URL.
        msg = Uri.encode(msg);
        String url;
        // Bing is checked first, then Yahoo; any other stored value falls through to Google.
        if (activity.getString(R.string.search_engine_bing).equals(searchEngine)) {
            url = "https://cn.bing.com/search?q=" + msg;
        } else if (activity.getString(R.string.search_engine_yahoo).equals(searchEngine)) {
            url = "https://search.yahoo.com/search?p=" + msg;
        } else {
            // The domain suffix comes from GoogleDomainResolver. The encoded msg is appended.
            url = "https://www.google." + GoogleDomainResolver.getDomain(GoogleDomainResolver.searchDomains, activity) + "/m?hl=en&source=android-unknown&q=" + msg;
        }
        // The search event is logged after openLink returns, so a throw inside openLink skips the
        // log.
        activity.openLink(url);
        Analytics.logEvent("result_web_search_click");
    }
}
