// Stand-in for ML Kit's MlKitException (com.google.mlkit.common.MlKitException).
package exceptions;

public class MlKitException extends Exception {
    public final int code;

    public MlKitException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
