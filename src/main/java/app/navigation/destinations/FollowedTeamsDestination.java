/*
 * Exposes the onboarding followed-teams route and screen as one destination object; it extends
 * navigation.BaseDestination directly and implements RouteProvider and ScreenProvider itself
 * instead of inheriting them from SectionDestination.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.OnboardingFollowedTeams;
import app.routes.RouteProvider;
import screens.ScreenProvider;

public final class FollowedTeamsDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final FollowedTeamsDestination INSTANCE = new FollowedTeamsDestination();
    /**
     * Cached at class initialization, so getRoute returns the same object on every call.
     */
    public static final OnboardingFollowedTeams route = OnboardingFollowedTeams.INSTANCE;
    public static final app.screens.OnboardingFollowedTeams screen = app.screens.OnboardingFollowedTeams.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Every instance equals every other; no fields take part.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FollowedTeamsDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1450900766;
    }

    public String toString() {
        return "FollowedTeams";
    }
}
