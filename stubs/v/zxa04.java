package v;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stands in for CameraX's FutureChain: the completer attached to it.
 */
public class zxa04 {
    public CallbackToFutureAdapter.Completer d;
}
