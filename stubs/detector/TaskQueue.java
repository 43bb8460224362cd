// Stand-in for ML Kit's TaskQueue: runs a detection on the detector's executor and completes a Task with it.
package detector;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import exceptions.MlKitException;

public class TaskQueue {
    public <T> Task<T> run(Executor executor, Callable<T> callable, CancellationToken token) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        // Hands the job straight to the executor with no queueing, unlike ML Kit's TaskQueue,
        // which runs its tasks one after another.
        executor.execute(() -> {
            if (token.isCancellationRequested()) {
                source.setException(new MlKitException("Detection was cancelled", 1));
                return;
            }
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e instanceof MlKitException ? e : new MlKitException("Internal error has occurred when executing ML Kit tasks", 13));
            }
        });
        return source.getTask();
    }
}
