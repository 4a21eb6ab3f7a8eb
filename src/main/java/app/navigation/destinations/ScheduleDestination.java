/*
 * Ties the matches schedule section to its route and screen singletons, served unchanged by
 * getRoute and getScreen from static fields.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.MatchesSchedule;

public final class ScheduleDestination
extends SectionDestination {
    public static final ScheduleDestination INSTANCE = new ScheduleDestination();
    public static final MatchesSchedule route = MatchesSchedule.INSTANCE;
    public static final app.screens.MatchesSchedule screen = app.screens.MatchesSchedule.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Equal to any ScheduleDestination; no fields are compared.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScheduleDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each instance returns the same constant, so equal objects share a hash as required.
        return 58241569;
    }

    public String toString() {
        return "Schedule";
    }
}
