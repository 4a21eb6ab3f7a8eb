package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.ExploreTabTwo;
import app.routes.RouteProvider;
import screens.ScreenProvider;

/**
 * Singleton destination for the second explore tab, pairing its route and screen, as TabOneDestination
 * pairs the watch tab's (app/profile's TabAnalyticsCallback tracks it). Any instance equals any
 * other, and the hash code is a constant consistent with that.
 */
public final class TabSecondDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final TabSecondDestination INSTANCE = new TabSecondDestination();
    public static final ExploreTabTwo route = ExploreTabTwo.INSTANCE;
    public static final app.screens.ExploreTabTwo screen = app.screens.ExploreTabTwo.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    public boolean equals(Object object) {
        return this == object || object instanceof TabSecondDestination;
    }

    public int hashCode() {
        return -699839415;
    }

    public String toString() {
        return "TabSecond";
    }
}
