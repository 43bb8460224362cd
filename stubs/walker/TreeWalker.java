package walker;

import android.view.View;
import app.json.ViewJsonSerializer;
import app.json.ViewTraversalContext;
import org.json.JSONObject;

/**
 * Stands in for the open-measurement SDK's view tree walker.
 */
public interface TreeWalker extends ViewTraversalContext {
    void visit(View view, ViewJsonSerializer serializer, JSONObject json, boolean activeContents);
}
