package fonts;

/**
 * Stands in for core's FontRequestWorker.TypefaceResult: a status (0 is success) and the value.
 */
public class FontResult {
    public final int status;
    public final Object value;
    /** The same status and the font's file, as the font fetch reports them. */
    public final int resultCode;
    public final android.net.Uri uri;

    public FontResult(int status, Object value) {
        this.status = status;
        this.value = value;
        this.resultCode = status;
        this.uri = value instanceof android.net.Uri ? (android.net.Uri) value : null;
    }
}
