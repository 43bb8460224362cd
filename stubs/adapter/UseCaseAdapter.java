// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package adapter;

import camera.CameraInfoSource;
import impl.ConfigDefaults;
import model.IdentifiedConfig;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The use cases bound to one camera, attached while the camera's owner is started. */
public class UseCaseAdapter {
    public final Object configLock = new Object();
    public final List attachedUseCases = new ArrayList();
    public final ArrayList useCases = new ArrayList();
    public Object extendedConfig = ConfigDefaults.defaultConfig;
    public final BoundCamera camera = new BoundCamera();
    public boolean attached;

    public static class BoundCamera {
        public CameraInfoSource cameraInfo;
        public IdentifiedConfig extendedConfig;

        public void setExtendedConfig(IdentifiedConfig config) {
            this.extendedConfig = config;
        }
    }

    public void attach() {
        attached = true;
        attachedUseCases.clear();
        attachedUseCases.addAll(useCases);
    }

    public void detach() {
        attached = false;
        attachedUseCases.clear();
    }

    public List getUseCases() {
        return new ArrayList(useCases);
    }

    public void addUseCases(Collection list) throws UseCaseBindingException {
        useCases.addAll(list);
        if (attached) {
            attachedUseCases.addAll(list);
        }
    }

    public void removeUseCases(Collection list) {
        useCases.removeAll(list);
        attachedUseCases.removeAll(list);
    }
}
