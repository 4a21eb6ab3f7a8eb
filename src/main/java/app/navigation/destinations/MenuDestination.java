/*
 * Maps the menu to its route and screen; unlike the destinations that cache these in static
 * fields, it reads each INSTANCE on every getter call.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.MenuRoute;
import app.routes.RouteProvider;
import screens.ScreenProvider;

public final class MenuDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final MenuDestination INSTANCE = new MenuDestination();

    @Override
    public PropertyParser getScreen() {
        // Read at call time rather than copied into a static field of this class.
        return app.screens.Menu.INSTANCE;
    }

    @Override
    public RouteBase getRoute() {
        return MenuRoute.INSTANCE;
    }

    /**
     * Equality is by type only.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MenuDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 699636974;
    }

    public String toString() {
        return "Menu";
    }
}
