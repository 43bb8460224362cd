// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package cameracore;

import androidx.lifecycle.Observer;

/** An observer of the camera state; it keeps the last state seen. */
public class StateObserver implements Observer {
    public Object state;

    @Override
    public void onChanged(Object value) {
        this.state = value;
    }
}
