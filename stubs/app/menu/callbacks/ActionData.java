package app.menu.callbacks;

/**
 * Stands in for the library value an ActionFilter tests.
 */
public class ActionData {
}
