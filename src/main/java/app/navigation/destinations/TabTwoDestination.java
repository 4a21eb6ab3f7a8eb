/*
 * Pairs the WatchTabTwo route and screen singletons in a destination that extends
 * navigation.BaseDestination directly and implements both provider interfaces, returning the
 * static fields from its getters.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.RouteProvider;
import app.routes.WatchTabTwo;
import screens.ScreenProvider;

public final class TabTwoDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final TabTwoDestination INSTANCE = new TabTwoDestination();
    /**
     * Cached once at class initialization, so getRoute returns this same object every time.
     */
    public static final WatchTabTwo route = WatchTabTwo.INSTANCE;
    public static final app.screens.WatchTabTwo screen = app.screens.WatchTabTwo.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Any TabTwoDestination equals any other.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TabTwoDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constant hash matches that equality.
        return -504232667;
    }

    public String toString() {
        return "TabTwo";
    }
}
