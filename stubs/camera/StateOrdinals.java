package camera;

/**
 * Stands in for the enum ordinal switch map that R8 made of a 1-based state constant.
 */
public final class StateOrdinals {
    public static int ordinalOf(int state) {
        return state - 1;
    }
}
