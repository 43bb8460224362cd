package viewstate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the open-measurement SDK's view-state JSON.
 */
public final class ViewStateJson {
    public static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
