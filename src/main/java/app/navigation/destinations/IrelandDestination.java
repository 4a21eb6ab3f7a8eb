/*
 * Gives navigation the Ireland section's route and screen singletons through getRoute and
 * getScreen, both backed by static fields.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.IrelandTeam;

public final class IrelandDestination
extends SectionDestination {
    public static final IrelandDestination INSTANCE = new IrelandDestination();
    /**
     * This is assigned after INSTANCE, so INSTANCE's own construction sees the field as null.
     */
    public static final IrelandTeam route = IrelandTeam.INSTANCE;
    public static final app.screens.IrelandTeam screen = app.screens.IrelandTeam.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Any IrelandDestination equals any other; the check is by type alone.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IrelandDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1958984241;
    }

    public String toString() {
        return "Ireland";
    }
}
