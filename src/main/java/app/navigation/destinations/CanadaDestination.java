/*
 * Links the Canada section destination to its route and screen objects, which getRoute and
 * getScreen return unchanged from static fields.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.MyTeamCanada;

public final class CanadaDestination
extends SectionDestination {
    public static final CanadaDestination INSTANCE = new CanadaDestination();
    public static final MyTeamCanada route = MyTeamCanada.INSTANCE;
    public static final app.screens.MyTeamCanada screen = app.screens.MyTeamCanada.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Returns true for any instance of this class, so all instances are interchangeable as keys.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CanadaDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constant hash matches the type-only equals above.
        return -2063686748;
    }

    public String toString() {
        return "Canada";
    }
}
