package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.MyTeamSquad;
import app.routes.RouteProvider;
import screens.ScreenProvider;

/**
 * Singleton destination pairing the team page squad route with its screen, as app/match's
 * PagerAnalyticsAction tracks it. Equality is by type, so any two instances compare equal and share
 * one fixed hash code.
 */
public final class SquadDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final SquadDestination INSTANCE = new SquadDestination();
    public static final MyTeamSquad route = MyTeamSquad.INSTANCE;
    public static final app.screens.MyTeamSquad screen = app.screens.MyTeamSquad.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    public boolean equals(Object object) {
        return this == object || object instanceof SquadDestination;
    }

    public int hashCode() {
        return 80134170;
    }

    public String toString() {
        return "Squad";
    }
}
