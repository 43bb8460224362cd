/*
 * Shows the history list for a range of rows by passing the string extras "row_start_id" and
 * "row_end_id" unchanged as arguments to a HistoryFragment2 in view_container. The activity also
 * sets up a colored toolbar as the action bar and inflates the history menu.
 */
package qrcode.reader.barcode.scanner.module.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.history.HistoryFragment2;

import observer.AppsObserver;

import qrcode.reader.barcode.scanner.R;

import statusbar.StatusBarHelper;

import app.ui.ClickDispatcher;

public class BatchScanResultListActivity extends AppCompatActivity {

    /**
     * Read by the toolbar's back click (ClickDispatcher kind 9), which does nothing with it.
     */
    public static final int DEFAULT_INT = 0;

    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_scan_result_list);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_primary));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 9));

        Intent intent = getIntent();
        // Either extra may be null if the caller left it out, and it is passed on as it is.
        String rowStartIdStr = intent.getStringExtra("row_start_id");
        String rowEndIdStr = intent.getStringExtra("row_end_id");

        HistoryFragment2 historyFragment2 = new HistoryFragment2();
        Bundle args = new Bundle();
        args.putString("row_start_id", rowStartIdStr);
        args.putString("row_end_id", rowEndIdStr);
        historyFragment2.setArguments(args);
        // The observer is set before the commit, so it is in place before the fragment is
        // attached.
        historyFragment2.historyObserver = new AppsObserver(this, 14);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        // replace swaps out any fragment the manager restored after recreation, so only the new
        // one remains.
        t.replace(R.id.view_container, historyFragment2);
        t.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
