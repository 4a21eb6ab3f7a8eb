package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.MyTeamStats;
import app.routes.RouteProvider;
import screens.ScreenProvider;

/**
 * Singleton destination pairing the team page stats route with its screen, as app/match's
 * PagerAnalyticsAction tracks it. Equality is by type, so any two instances compare equal and share
 * one fixed hash code.
 */
public final class TeamStatsDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final TeamStatsDestination INSTANCE = new TeamStatsDestination();
    public static final MyTeamStats route = MyTeamStats.INSTANCE;
    public static final app.screens.MyTeamStats screen = app.screens.MyTeamStats.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    public boolean equals(Object object) {
        return this == object || object instanceof TeamStatsDestination;
    }

    public int hashCode() {
        return 1817158690;
    }

    public String toString() {
        return "TeamStats";
    }
}
