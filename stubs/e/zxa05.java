/*
 * Only closes the next popup's menu, while appcompat's runnable then also opens the hovered item's
 * sub-menu.
 */
package e;

/**
 * Stands in for appcompat's delayed sub-menu hover Runnable.
 */
public class zxa05 implements Runnable {
    public final Object owner;
    public final zxa06 nextPopup;
    public final e_2 item;
    public final c_2 menu;
    public final int kind;

    public zxa05(Object owner, zxa06 nextPopup, e_2 item, c_2 menu, int kind) {
        this.owner = owner;
        this.nextPopup = nextPopup;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (nextPopup != null) {
            nextPopup.hn02jk.hn03jk(false);
        }
    }
}
