/*
 * Ties the England section to the EnglandTeam route and the MyTeamEngland screen, both served
 * through getRoute and getScreen from static fields.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.EnglandTeam;

public final class EnglandDestination
extends SectionDestination {
    public static final EnglandDestination INSTANCE = new EnglandDestination();
    public static final EnglandTeam route = EnglandTeam.INSTANCE;
    public static final app.screens.MyTeamEngland screen = app.screens.MyTeamEngland.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Matches on class alone; any EnglandDestination equals any other.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EnglandDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Every instance gets the same constant, as equals requires.
        return -1703700045;
    }

    /**
     * The returned label is a fixed literal, independent of route or screen.
     */
    public String toString() {
        return "England";
    }
}
