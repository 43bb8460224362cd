package app.bitmap;

/**
 * Stands in for an androidx.fragment internal callback (told when a postponed transition may go
 * on), one of the library lambdas decompiled into ScanBitmapBinder.
 */
public interface BitmapCallback {
    void onCameraReady();
}
