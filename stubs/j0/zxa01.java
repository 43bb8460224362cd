package j0;

import java.util.Set;
import s.h_2;
import s.zxa02;

/**
 * Stands in for the default methods of CameraX's ReadableConfig, which read through getConfig().
 */
public final class zxa01 {
    public static boolean hn01jk(f1.zxa01 config, zxa02 option) {
        return config.hn09jk().A(option);
    }

    public static Object hn08jk(f1.zxa01 config, zxa02 option, Object valueIfAbsent) {
        return config.hn09jk().H(option, valueIfAbsent);
    }

    public static Set hn06jk(f1.zxa01 config) {
        return config.hn09jk().c();
    }

    public static Object hn07jk(f1.zxa01 config, zxa02 option) {
        return config.hn09jk().hn03jk(option);
    }

    public static Object hn09jk(f1.zxa01 config, zxa02 option, h_2 priority) {
        return config.hn09jk().i(option, priority);
    }

    public static h_2 hn03jk(f1.zxa01 config, zxa02 option) {
        return config.hn09jk().k(option);
    }

    public static Set hn04jk(f1.zxa01 config, zxa02 option) {
        return config.hn09jk().t(option);
    }
}
