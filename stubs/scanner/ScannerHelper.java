// Stand-in for ML Kit's barcode scanner helpers (logger name and the options as logged).
package scanner;

import barcode.ScannerOptions;

public class ScannerHelper {
    public static String loggerName() {
        return "barcode";
    }

    public static Object toOptions(ScannerOptions options) {
        return options;
    }
}
