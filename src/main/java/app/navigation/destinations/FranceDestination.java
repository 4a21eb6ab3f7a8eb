/*
 * Associates the France section with its route and screen singletons, which the two overridden
 * getters return straight from static fields.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.FranceTeam;

public final class FranceDestination
extends SectionDestination {
    /**
     * The shared instance is created before route and screen are assigned below.
     */
    public static final FranceDestination INSTANCE = new FranceDestination();
    public static final FranceTeam route = FranceTeam.INSTANCE;
    public static final app.screens.FranceTeam screen = app.screens.FranceTeam.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Equal whenever the other object is a FranceDestination, whatever its state.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FranceDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1962474255;
    }

    public String toString() {
        return "France";
    }
}
