/*
 * Connects the onboarding favourite-team route and screen singletons to one destination, extending
 * navigation.BaseDestination directly rather than SectionDestination while still implementing both
 * provider interfaces.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.OnboardingFavouriteTeam;
import app.routes.RouteProvider;
import screens.ScreenProvider;

public final class FavouriteTeamDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final FavouriteTeamDestination INSTANCE = new FavouriteTeamDestination();
    public static final OnboardingFavouriteTeam route = OnboardingFavouriteTeam.INSTANCE;
    /**
     * This is assigned after INSTANCE in textual order, so reading it while INSTANCE is being
     * built yields null.
     */
    public static final app.screens.OnboardingFavouriteTeam screen = app.screens.OnboardingFavouriteTeam.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Type-only equality: every FavouriteTeamDestination is equal to every other.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FavouriteTeamDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constant hash is consistent with that equality.
        return 1302092290;
    }

    public String toString() {
        return "FavouriteTeam";
    }
}
