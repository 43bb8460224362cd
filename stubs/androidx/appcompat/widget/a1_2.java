package androidx.appcompat.widget;

import e.c_2;
import e.e_2;

/**
 * Stands in for appcompat's MenuItemHoverListener.
 */
public interface a1_2 {
    void hn08jk(c_2 menu, e_2 item);

    void n(c_2 menu, e_2 item);
}
