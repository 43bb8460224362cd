/*
 * Holds an optional row range for the history query and a LiveData for its results. The
 * constructor submits an IndexedTask to a cached thread pool, so loading starts as soon as the
 * ViewModel is built.
 */
package app.history;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.IndexedTask;

public final class HistoryViewModel2 extends ViewModel {

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public final MutableLiveData results = new MutableLiveData();

    @Nullable
    public final String rowEndId;

    @Nullable
    public final String rowStartId;

    public HistoryViewModel2(@Nullable String rowStartId, @Nullable String rowEndId) {
        // The range fields are assigned before the task is submitted so that the task can read
        // them.
        this.rowStartId = rowStartId;
        this.rowEndId = rowEndId;
        // Loads the history range in the background
        executor.execute(new IndexedTask(7, this, null));
    }
}
