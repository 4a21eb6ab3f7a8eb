/*
 * Maps the splash destination to SplashRoute and the Splash screen, reading each INSTANCE on every
 * getter call rather than caching it here.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.RouteProvider;
import app.routes.SplashRoute;
import screens.ScreenProvider;

public final class SplashDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final SplashDestination INSTANCE = new SplashDestination();

    @Override
    public PropertyParser getScreen() {
        return app.screens.Splash.INSTANCE;
    }

    @Override
    public RouteBase getRoute() {
        return SplashRoute.INSTANCE;
    }

    /**
     * Compares by type alone, so every instance is equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SplashDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constant hash is consistent with that equality.
        return -1776874954;
    }

    /**
     * The label is a fixed literal.
     */
    public String toString() {
        return "Splash";
    }
}
