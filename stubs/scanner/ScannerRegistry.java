// Stand-in for ML Kit's barcode scanner registry (the component that hands out one engine per
// BarcodeScannerOptions, and the executor detections run on).
package scanner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import barcode.ScannerOptions;

public class ScannerRegistry {
    public final Map<ScannerOptions, ScannerFactory> scannerMap = new HashMap<ScannerOptions, ScannerFactory>() {
        @Override
        public ScannerFactory get(Object key) {
            ScannerFactory factory = super.get(key);
            if (factory == null && key instanceof ScannerOptions) {
                factory = new ScannerFactory((ScannerOptions) key);
                put((ScannerOptions) key, factory);
            }
            return factory;
        }
    };
    public final ExecutorSelector executors = new ExecutorSelector();

    public static class ExecutorSelector {
        public final Provider provider = new Provider();
    }

    public static class Provider {
        private Executor executor;

        public synchronized Executor get() {
            if (executor == null) executor = Executors.newSingleThreadExecutor();
            return executor;
        }
    }
}
