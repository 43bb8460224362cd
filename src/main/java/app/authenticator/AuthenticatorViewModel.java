/*
 * Holds the history LiveData and a cached thread pool. Construction submits one BackgroundTask
 * (kind 16), so the work starts once per view-model instance.
 */
package app.authenticator;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import camera.BackgroundTask;

public final class AuthenticatorViewModel extends ViewModel {

    public final MutableLiveData historyLiveData = new MutableLiveData();

    public final ExecutorService executor = Executors.newCachedThreadPool();


    public AuthenticatorViewModel() {
        this.executor.execute(new BackgroundTask(this,16));
    }
}
