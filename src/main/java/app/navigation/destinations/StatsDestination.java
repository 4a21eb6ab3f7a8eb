/*
 * Presents the GarreMexStats route and screen as one destination, returning both from static
 * fields; it extends navigation.BaseDestination directly and implements the route and screen
 * provider interfaces.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.GarreMexStats;
import app.routes.RouteProvider;
import screens.ScreenProvider;

public final class StatsDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final StatsDestination INSTANCE = new StatsDestination();
    /**
     * This is assigned after INSTANCE, so INSTANCE's construction runs while the field is null.
     */
    public static final GarreMexStats route = GarreMexStats.INSTANCE;
    public static final app.screens.GarreMexStats screen = app.screens.GarreMexStats.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Equality checks only the type.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof StatsDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constant hash fits that equality.
        return -1989761566;
    }

    public String toString() {
        return "Stats";
    }
}
