// Stand-in for a library internal (androidx core/emoji2/work/CameraX plumbing) that the library
// branches of camera/BackgroundTask name; only the members used there. No job of this app runs them.
package camera;

public class DeviceStateWatcher {
    public Device device;

    public abstract static class Device {
        public int state;

        public abstract void update(boolean force);
    }
}
