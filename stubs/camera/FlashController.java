// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package camera;

import completers.ResultCompleter;

/** TorchControl: the completer of a pending torch change and the state asked for. */
public class FlashController {
    public ResultCompleter completer;
    public boolean torchEnabled;
}
