package app.navigation4;

import navigation.Destination;

/**
 * Interface for navigation listeners
 */
public interface RouteListener {
    /**
     * Called with the destination that was chosen; the shown code gives no rule on null.
     */
    void onRouteSelected(Destination destination);
}
