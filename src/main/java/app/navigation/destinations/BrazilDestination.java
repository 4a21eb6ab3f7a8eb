/*
 * Binds the Brazil section to its route and screen singletons; getRoute and getScreen hand back
 * the static fields captured when the class initializes.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.MyTeamBrazil;

public final class BrazilDestination
extends SectionDestination {
    public static final BrazilDestination INSTANCE = new BrazilDestination();
    public static final MyTeamBrazil route = MyTeamBrazil.INSTANCE;
    /**
     * This is assigned after INSTANCE, so it is still null while INSTANCE is being constructed.
     */
    public static final app.screens.MyTeamBrazil screen = app.screens.MyTeamBrazil.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Equality is by type only: every instance of this class matches.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BrazilDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -2076979134;
    }

    public String toString() {
        return "Brazil";
    }
}
