/*
 * Supplies the Fiji section's route and screen singletons to navigation through getRoute and
 * getScreen, both reading static fields set at class initialization.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.FijiTeam;

public final class FijiDestination
extends SectionDestination {
    public static final FijiDestination INSTANCE = new FijiDestination();
    public static final FijiTeam route = FijiTeam.INSTANCE;
    public static final app.screens.FijiTeam screen = app.screens.FijiTeam.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Only the runtime type is compared, so all instances are equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FijiDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // This fixed constant stays consistent with that equality.
        return 842641304;
    }

    public String toString() {
        return "Fiji";
    }
}
