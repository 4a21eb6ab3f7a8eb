package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.GarreMexMatchInfo;
import app.routes.RouteProvider;
import screens.ScreenProvider;

/**
 * Singleton destination pairing the match centre match info route with its screen, as app/match's
 * PagerAnalyticsAction tracks it. Equality is by type, so any two instances compare equal and share
 * one fixed hash code.
 */
public final class InfoDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final InfoDestination INSTANCE = new InfoDestination();
    public static final GarreMexMatchInfo route = GarreMexMatchInfo.INSTANCE;
    public static final app.screens.GarreMexMatchInfo screen = app.screens.GarreMexMatchInfo.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    public boolean equals(Object object) {
        return this == object || object instanceof InfoDestination;
    }

    public int hashCode() {
        return 2283726;
    }

    public String toString() {
        return "Info";
    }
}
