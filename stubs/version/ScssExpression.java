package version;

import org.json.JSONObject;

/**
 * Stands in for an ad SDK's style rule read from JSON.
 */
public class ScssExpression {
    public final JSONObject json;

    public ScssExpression(JSONObject json) {
        this.json = json;
    }
}
