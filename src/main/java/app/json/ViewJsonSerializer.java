/*
 * Converts a view to a JSONObject, or fills a given JSONObject with a view's data using a
 * traversal context.
 */
package app.json;

import android.view.View;

import org.json.JSONObject;

public interface ViewJsonSerializer {

    void populateJson(View child, JSONObject json, ViewTraversalContext viewTraversalContext, boolean includeChildren, boolean includePositions);
    JSONObject toJson(View child);
}
