package app.creator;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.u_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import camera.BackgroundTask;

public final class AppViewModel extends m0_2 {

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public final u_2 state = new u_2();

    /**
     * Field initialisers run before this body, so the executor exists and the background task
     * starts as soon as the view model is built.
     */
    public AppViewModel() {
        executor.execute(new BackgroundTask(this, 12));
    }
}
