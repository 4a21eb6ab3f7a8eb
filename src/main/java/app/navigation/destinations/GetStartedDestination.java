/*
 * Represents the onboarding get-started step as a destination, returning its route and screen
 * singletons from static fields; it extends navigation.BaseDestination directly and implements
 * both provider interfaces.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.OnboardingGetStarted;
import app.routes.RouteProvider;
import screens.ScreenProvider;

public final class GetStartedDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final GetStartedDestination INSTANCE = new GetStartedDestination();
    public static final OnboardingGetStarted route = OnboardingGetStarted.INSTANCE;
    /**
     * Read by getScreen; the declared type here is narrower than the PropertyParser that the
     * getter returns.
     */
    public static final app.screens.OnboardingGetStarted screen = app.screens.OnboardingGetStarted.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * Equality is by type only, which lets hashCode below return a constant.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GetStartedDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 284858991;
    }

    public String toString() {
        return "GetStarted";
    }
}
