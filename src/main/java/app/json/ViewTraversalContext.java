/*
 * Empty interface passed as the traversal context to ViewJsonSerializer.populateJson.
 */
package app.json;

public interface ViewTraversalContext {
}
