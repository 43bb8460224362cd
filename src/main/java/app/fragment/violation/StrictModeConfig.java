package app.fragment.violation;

import java.util.LinkedHashMap;

public final class StrictModeConfig {
    /**
     * Shared instance. The class has no fields, so any instance behaves the same.
     */
    public static final StrictModeConfig INSTANCE = new StrictModeConfig();

    static {
        // The map is created and discarded; nothing keeps a reference to it.
        new LinkedHashMap<>();
    }

}
