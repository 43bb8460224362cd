// Stand-in for ML Kit's MobileVisionBase (the detector base: engine, executor, task queue, close state).
package detector;

import com.google.android.gms.tasks.CancellationTokenSource;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import scanner.ScannerFactory;

public class Detector {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final TaskQueue runner = new TaskQueue();
    public final CancellationTokenSource cancellationSource = new CancellationTokenSource();
    public final ScannerFactory factory;
    public final Executor executor;

    public Detector(ScannerFactory factory, Executor executor) {
        this.factory = factory;
        this.executor = executor;
    }
}
