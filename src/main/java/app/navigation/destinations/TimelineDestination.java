/*
 * Presents the GarreMexTimeline route and screen as a destination extending
 * navigation.BaseDestination directly and implementing both provider interfaces; getRoute and
 * getScreen return static-field singletons.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.GarreMexTimeline;
import app.routes.RouteProvider;
import screens.ScreenProvider;

public final class TimelineDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final TimelineDestination INSTANCE = new TimelineDestination();
    public static final GarreMexTimeline route = GarreMexTimeline.INSTANCE;
    /**
     * Assigned after INSTANCE in textual order, so it is still null while INSTANCE is constructed.
     */
    public static final app.screens.GarreMexTimeline screen = app.screens.GarreMexTimeline.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Equality is by type only, ignoring all state.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TimelineDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constant hash is consistent with equals.
        return -1243363298;
    }

    public String toString() {
        return "Timeline";
    }
}
