package helpers;

import qrcode.reader.barcode.scanner.entities.PushData;

/**
 * EventBus event carrying a push message's data to the open screen.
 */
public final class PushEvent {
    public final PushData pushData;

    public PushEvent(PushData pushData) {
        this.pushData = pushData;
    }

    /**
     * Reads the push fields from a message's data or a launch intent's extras, which use the same
     * keys. Returns null when neither a link nor any text is present.
     */
    public static PushData fromValues(java.util.Map<String, String> values) {
        PushData data = new PushData();
        data.packageName = values.get("packageName");
        data.versionCode = values.get("versionCode");
        data.versionName = values.get("versionName");
        data.updateLink = values.get("updateLink");
        data.imageLink = values.get("imageLink");
        data.title = values.get("title");
        data.contents = values.get("contents");
        if (data.updateLink == null && data.title == null && data.contents == null) {
            return null;
        }
        return data;
    }
}
