package app.di;

/**
 * Stands in for a Firebase component registration entry: the value it provides.
 */
public class zxa03 {
    public Object hn01jk;
}
