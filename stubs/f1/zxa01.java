package f1;

import s.i_2;

/**
 * Stands in for CameraX's ReadableConfig: a Config read through getConfig().
 */
public interface zxa01 extends i_2 {
    i_2 hn09jk();
}
