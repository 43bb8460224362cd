/*
 * Holds a cached thread pool and an untyped LiveData; constructing the view model immediately
 * submits a BackgroundTask, given this instance and 12, to that pool.
 */
package app.creator;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import camera.BackgroundTask;

public final class AppViewModel extends ViewModel {

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public final MutableLiveData allApps = new MutableLiveData();

    public AppViewModel() {
        executor.execute(new BackgroundTask(this, 12));
    }
}
