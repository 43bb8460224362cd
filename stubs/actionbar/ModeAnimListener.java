package actionbar;

/**
 * Stands in for appcompat's action-mode fade listener; the kind names the animation it ends.
 */
public class ModeAnimListener {
    public final Object owner;
    public final int kind;

    public ModeAnimListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
