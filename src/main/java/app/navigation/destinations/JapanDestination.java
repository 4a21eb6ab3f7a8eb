/*
 * Wires the Japan section to its route and screen singletons, which getRoute and getScreen return
 * from fields fixed at class initialization.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.JapanTeam;

public final class JapanDestination
extends SectionDestination {
    public static final JapanDestination INSTANCE = new JapanDestination();
    public static final JapanTeam route = JapanTeam.INSTANCE;
    public static final app.screens.JapanTeam screen = app.screens.JapanTeam.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Equal to any object that is a JapanDestination; no state is compared.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof JapanDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // This fixed value is consistent with the type-only equals.
        return 355538032;
    }

    public String toString() {
        return "Japan";
    }
}
