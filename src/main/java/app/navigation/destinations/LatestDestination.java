/*
 * Links the latest section to the LatestTeam route and screen singletons, returned from static
 * fields by getRoute and getScreen.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.LatestTeam;

public final class LatestDestination
extends SectionDestination {
    public static final LatestDestination INSTANCE = new LatestDestination();
    public static final LatestTeam route = LatestTeam.INSTANCE;
    public static final app.screens.LatestTeam screen = app.screens.LatestTeam.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Every LatestDestination equals every other, since only the type is checked.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LatestDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constant hash matches that equality for all instances.
        return -1805841315;
    }

    /**
     * The label is a fixed literal.
     */
    public String toString() {
        return "Latest";
    }
}
