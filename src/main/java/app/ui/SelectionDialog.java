/*
 * Builds a single-choice list dialog whose content depends on mode. MODE_SEARCH lists the
 * search_engines array, and MODE_COUNTRY or any other value lists country_codes_array. Each branch
 * inflates the same dialog_list_selector layout, sets its title, reads the saved choice from Prefs
 * into selectedValue and fills an AppListAdapter. After 50 ms it posts a zxa02 task with code 4 or
 * 5. For mode 0, onWindowFocusChanged then caps the window height.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.prefs.Prefs;

import java.util.Arrays;
import java.util.List;

import qrcode.reader.barcode.scanner.R;

public final class SelectionDialog extends Dialog {

  public final Context context;
  public final RecyclerView list;
  /**
   * Read once in the constructor. With no saved country it is "-", and with no saved engine it is
   * the search_engine_google string.
   */
  public final String selectedValue;
  public final int mode;

  public SelectionDialog(final FragmentActivity activity, int flags) {
    super(activity, R.style.dialog_style);
    mode = flags;
    // Both branches assign every final field. The first branch returns early, so the MODE_SEARCH
    // code below runs only when flags is 1.
    switch (flags) {
      case MODE_COUNTRY:
      default:
        context = activity;
        final View regionsView = View.inflate(context, R.layout.dialog_list_selector, null);
        TextView title = regionsView.findViewById(R.id.tvTitle);
        title.setText(R.string.preferences_search_country);
        list = regionsView.findViewById(R.id.rv);
        setContentView(regionsView);

        final String defaultValue = "-";
        selectedValue =
            (String) Prefs.get(activity.getApplicationContext(),
                activity.getString(R.string.key_search_country), defaultValue);

        ListAdapter adapter = new AppListAdapter(SelectionDialog.this);

        // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
        list.setLayoutManager(new LinearLayoutManager(context, 1, false));
        list.setAdapter(adapter);
        List<String> data = Arrays.asList(activity.getResources().getStringArray(R.array.country_codes_array));
        adapter.submitList(data);

        list.postDelayed(new androidx.activity.zxa02(SelectionDialog.this, 4), 50L);
        return;
      case MODE_SEARCH:
        context = activity;
        final View searchView = View.inflate(context, R.layout.dialog_list_selector, null);
        TextView title2 = searchView.findViewById(R.id.tvTitle);
        title2.setText(R.string.preferences_search_engine);
        list = searchView.findViewById(R.id.rv);
        setContentView(searchView);

        final String defaultValue2 = activity.getString(R.string.search_engine_google);
        selectedValue =
            (String)
                Prefs.get(activity.getApplicationContext(),
                    activity.getString(R.string.key_search_engine), defaultValue2);

        ListAdapter adapter2 = new AppListAdapter(SelectionDialog.this, (byte) 0);

        list.setLayoutManager(new LinearLayoutManager(context, 1, false));
        list.setAdapter(adapter2);
        List<String> data2 = Arrays.asList(activity.getResources().getStringArray(R.array.search_engines));
        adapter2.submitList(data2);

        list.postDelayed(new androidx.activity.zxa02(this, 5), 50);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    switch (mode) {
      case 0: {
        // Once the window has focus, its decor height is known. A window at least 80% of the
        // screen height is capped to that limit. For example, a 2000 px screen gives a 1600 px
        // cap, so an 1800 px window becomes 1600 px while a 1200 px window keeps its size.
        if (hasFocus) {
          Window window = getWindow();
          DisplayMetrics metrics = context.getResources().getDisplayMetrics();
          WindowManager.LayoutParams params = window.getAttributes();
          int height = window.getDecorView().getHeight();
          int maxVerticalMargin = (int) (0.8 * metrics.heightPixels);
          if (height >= maxVerticalMargin)
            params.height = maxVerticalMargin;
          window.setAttributes(params);
        }
        return;
      }
      default: {
        super.onWindowFocusChanged(hasFocus);
        return;
      }
    }
  }

  public static final int MODE_COUNTRY = 0;
  public static final int MODE_SEARCH = 1;
}
