package motion;

/**
 * A custom view attribute animated by name: the setter is "set" + name, and valueType picks how
 * the animated values are passed (0 int, 1 float, 2 color, 3 color drawable, 4 string, 5 boolean,
 * 6 dimension).
 */
public final class AnimatedProperty {
    public String name;
    public int valueType;
}
