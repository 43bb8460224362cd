// Stand-in for ML Kit's MlKitContext (com.google.mlkit.common.sdkinternal.MlKitContext): hands out its components.
package mlkit;

import java.util.HashMap;
import java.util.Map;

import scanner.ScannerRegistry;

public class MlKitContext {
    private static MlKitContext instance;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static synchronized MlKitContext getInstance() {
        // Creates itself on first call; ML Kit throws until initialized.
        if (instance == null) {
            instance = new MlKitContext();
            instance.components.put(ScannerRegistry.class, new ScannerRegistry());
        }
        return instance;
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }
}
