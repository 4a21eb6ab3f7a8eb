package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.MyTeamMatches;
import app.routes.RouteProvider;
import screens.ScreenProvider;

/**
 * Singleton destination pairing the team page matches route with its screen, as app/match's
 * PagerAnalyticsAction tracks it. Equality is by type, so any two instances compare equal and share
 * one fixed hash code.
 */
public final class MatchesDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final MatchesDestination INSTANCE = new MatchesDestination();
    public static final MyTeamMatches route = MyTeamMatches.INSTANCE;
    public static final app.screens.MyTeamMatches screen = app.screens.MyTeamMatches.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    public boolean equals(Object object) {
        return this == object || object instanceof MatchesDestination;
    }

    public int hashCode() {
        return -1789452013;
    }

    public String toString() {
        return "Matches";
    }
}
