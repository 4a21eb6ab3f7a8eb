/*
 * Maps the Australia section to its route and screen singletons, returning the cached static
 * references from getRoute and getScreen for navigation code.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.MyTeamAustralia;

public final class AustraliaDestination
extends SectionDestination {
    public static final AustraliaDestination INSTANCE = new AustraliaDestination();
    public static final MyTeamAustralia route = MyTeamAustralia.INSTANCE;
    public static final app.screens.MyTeamAustralia screen = app.screens.MyTeamAustralia.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Any instance of this class equals any other, so equality never depends on state.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AustraliaDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // This fixed value keeps hash codes consistent with equals, since all instances compare
        // equal.
        return -614083350;
    }

    public String toString() {
        return "Australia";
    }
}
