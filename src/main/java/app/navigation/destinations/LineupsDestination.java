package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.GarreMexLineups;
import app.routes.RouteProvider;
import screens.ScreenProvider;

/**
 * Singleton destination pairing the match centre lineups route with its screen, as app/match's
 * PagerAnalyticsAction tracks it. Equality is by type, so any two instances compare equal and share
 * one fixed hash code.
 */
public final class LineupsDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final LineupsDestination INSTANCE = new LineupsDestination();
    public static final GarreMexLineups route = GarreMexLineups.INSTANCE;
    public static final app.screens.GarreMexLineups screen = app.screens.GarreMexLineups.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    public boolean equals(Object object) {
        return this == object || object instanceof LineupsDestination;
    }

    public int hashCode() {
        return 1841576100;
    }

    public String toString() {
        return "Lineups";
    }
}
