package menu;

/**
 * Stands in for appcompat's MenuBuilder, as handed to an action mode.
 */
public abstract class MenuModel implements android.view.Menu {
}
