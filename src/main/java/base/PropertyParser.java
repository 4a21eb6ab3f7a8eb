package base;

/**
 * Base of the app's screens: each screen is known by its route and the section it belongs to.
 */
public abstract class PropertyParser {

    public abstract String getRoute();

    public abstract String getSection();
}
