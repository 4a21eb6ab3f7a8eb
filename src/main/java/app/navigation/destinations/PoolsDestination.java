/*
 * Connects the pools matches section to its route and screen singletons, which the provider
 * getters return from static fields.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.MatchesPools;

public final class PoolsDestination
extends SectionDestination {
    /**
     * Built before route and screen are set, so those fields read null during its construction.
     */
    public static final PoolsDestination INSTANCE = new PoolsDestination();
    public static final MatchesPools route = MatchesPools.INSTANCE;
    public static final app.screens.MatchesPools screen = app.screens.MatchesPools.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Equality is by type only, across all instances.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PoolsDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1819904141;
    }

    public String toString() {
        return "Pools";
    }
}
