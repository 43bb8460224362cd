package e;

/**
 * Stands in for appcompat's SubMenuBuilder: its item and parent menu.
 */
public abstract class u_2 extends c_2 {
    public e_2 q;
    public c_2 p;
}
