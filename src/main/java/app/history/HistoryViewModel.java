/*
 * Holds the list kind and a LiveData the history screen observes, and starts a background task on
 * a cached thread pool as soon as it is constructed.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.adsdk.core.DispatchTask2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HistoryViewModel extends ViewModel {
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final MutableLiveData data = new MutableLiveData();
    public final int type;

    public HistoryViewModel(int i) {
        this.type = i;
        // The task receives this model and runs off the calling thread.
        this.executor.execute(new DispatchTask2(this, null, 22, null));
    }
}
