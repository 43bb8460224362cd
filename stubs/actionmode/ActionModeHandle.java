package actionmode;

/**
 * Stands in for appcompat's ActionMode.
 */
public abstract class ActionModeHandle {
}
