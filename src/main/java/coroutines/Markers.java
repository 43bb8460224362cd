package coroutines;

import app.version.ConsumeParams;

public abstract class Markers {
    /**
     * One shared instance labelled "NULL".
     */
    public static final ConsumeParams nullMarker = new ConsumeParams("NULL", 1);
}
