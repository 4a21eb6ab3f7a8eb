/*
 * Maps the knockouts matches section to its route and screen singletons, handed out unchanged by
 * the two provider getters.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.MatchesKnockouts;

public final class KnockoutsDestination
extends SectionDestination {
    /**
     * Constructed before route and screen are assigned, so those fields are null while it is being
     * built.
     */
    public static final KnockoutsDestination INSTANCE = new KnockoutsDestination();
    public static final MatchesKnockouts route = MatchesKnockouts.INSTANCE;
    public static final app.screens.MatchesKnockouts screen = app.screens.MatchesKnockouts.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Type-only equality; every instance matches every other.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof KnockoutsDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1352072337;
    }

    public String toString() {
        return "Knockouts";
    }
}
