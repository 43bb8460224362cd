package app.dismiss;

/**
 * Told when the remote config has been fetched and activated (AdCallbackDispatcher kind 29), so
 * the receiver can read the new values: RemoteConfigHelper and CaptureActivityCallbacks check the
 * app version.
 */
public interface DismissCallback {
    void onSuccess();
}
