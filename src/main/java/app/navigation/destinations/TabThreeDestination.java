/*
 * Exposes the WatchTabThree route and screen as one destination; it derives from
 * navigation.BaseDestination directly, implements both provider interfaces, and returns
 * static-field singletons from its getters.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.RouteProvider;
import app.routes.WatchTabThree;
import screens.ScreenProvider;

public final class TabThreeDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    /**
     * Created before route and screen are assigned, so those fields are null during its
     * construction.
     */
    public static final TabThreeDestination INSTANCE = new TabThreeDestination();
    public static final WatchTabThree route = WatchTabThree.INSTANCE;
    public static final app.screens.WatchTabThree screen = app.screens.WatchTabThree.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Type-only equality; all instances match.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TabThreeDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constant hash is consistent with that equality.
        return 763270711;
    }

    public String toString() {
        return "TabThree";
    }
}
