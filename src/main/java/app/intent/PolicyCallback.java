package app.intent;

/**
 * Told when the rate-us dialog has been dismissed.
 */
public interface PolicyCallback {
    void onDismiss();
}
