/*
 * Quirk holding a fixed set of two lowercase device model strings; the class itself declares no
 * lookup method.
 */
package app.device;

import java.util.Arrays;
import java.util.HashSet;

import androidx.camera.core.impl.Quirk;

public final class DeviceQuirks implements Quirk {

    public static final HashSet SAMSUNG_EXYNOS_MODELS =
            new HashSet(
                    Arrays.asList(
                            "samsungexynos7570",
                            "samsungexynos7870"));
}
