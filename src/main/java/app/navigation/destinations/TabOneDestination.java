/*
 * Binds the WatchTabOne route and screen singletons to a destination outside SectionDestination,
 * extending navigation.BaseDestination and implementing both provider interfaces, with getters
 * that return static fields.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.RouteProvider;
import app.routes.WatchTabOne;
import screens.ScreenProvider;

public final class TabOneDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final TabOneDestination INSTANCE = new TabOneDestination();
    public static final WatchTabOne route = WatchTabOne.INSTANCE;
    /**
     * Returned by getScreen, which widens it to PropertyParser.
     */
    public static final app.screens.WatchTabOne screen = app.screens.WatchTabOne.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Every TabOneDestination equals every other; state is ignored.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TabOneDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // This fixed value keeps hashCode consistent with equals.
        return -504237761;
    }

    public String toString() {
        return "TabOne";
    }
}
