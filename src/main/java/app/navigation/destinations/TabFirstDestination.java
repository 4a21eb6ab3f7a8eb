package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.ExploreTabOne;
import app.routes.RouteProvider;
import screens.ScreenProvider;

/**
 * Singleton destination for the first explore tab, pairing its route and screen, as TabOneDestination
 * pairs the watch tab's (app/profile's TabAnalyticsCallback tracks it). Any instance equals any
 * other, and the hash code is a constant consistent with that.
 */
public final class TabFirstDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final TabFirstDestination INSTANCE = new TabFirstDestination();
    public static final ExploreTabOne route = ExploreTabOne.INSTANCE;
    public static final app.screens.ExploreTabOne screen = app.screens.ExploreTabOne.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    public boolean equals(Object object) {
        return this == object || object instanceof TabFirstDestination;
    }

    public int hashCode() {
        return -865731525;
    }

    public String toString() {
        return "TabFirst";
    }
}
