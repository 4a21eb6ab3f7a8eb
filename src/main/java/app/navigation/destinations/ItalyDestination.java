/*
 * Holds the Italy section's route and screen singletons and returns them from the provider getters
 * without building new objects.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.ItalyTeam;

public final class ItalyDestination
extends SectionDestination {
    public static final ItalyDestination INSTANCE = new ItalyDestination();
    public static final ItalyTeam route = ItalyTeam.INSTANCE;
    public static final app.screens.ItalyTeam screen = app.screens.ItalyTeam.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Compares runtime type only, so all instances are equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ItalyDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constant hash agrees with that equality for every instance.
        return 355166477;
    }

    /**
     * The label is a fixed literal, unaffected by route or screen.
     */
    public String toString() {
        return "Italy";
    }
}
