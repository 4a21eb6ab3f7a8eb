package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.ExploreTabThree;
import app.routes.RouteProvider;
import screens.ScreenProvider;

/**
 * Singleton destination for the third explore tab, pairing its route and screen, as TabOneDestination
 * pairs the watch tab's (app/profile's TabAnalyticsCallback tracks it). Any instance equals any
 * other, and the hash code is a constant consistent with that.
 */
public final class TabThirdDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final TabThirdDestination INSTANCE = new TabThirdDestination();
    public static final ExploreTabThree route = ExploreTabThree.INSTANCE;
    public static final app.screens.ExploreTabThree screen = app.screens.ExploreTabThree.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    public boolean equals(Object object) {
        return this == object || object instanceof TabThirdDestination;
    }

    public int hashCode() {
        return -852840718;
    }

    public String toString() {
        return "TabThird";
    }
}
