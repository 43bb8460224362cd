package r;

import java.util.Objects;

/**
 * Stands in for CameraX's CameraState: a type (1 pending open .. 5 closed) and an optional error.
 */
public class CameraState {
    public final int type;
    public final StateError error;

    public CameraState(int type, StateError error) {
        this.type = type;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraState && ((CameraState) o).type == type && Objects.equals(((CameraState) o).error, error);
    }

    @Override
    public int hashCode() {
        return type * 31 + Objects.hashCode(error);
    }
}
