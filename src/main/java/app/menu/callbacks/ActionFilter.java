/*
 * Defines a one-method predicate that tests an ActionData value, returning true or false.
 */
package app.menu.callbacks;

public interface ActionFilter {
    boolean matches(ActionData data);
}
