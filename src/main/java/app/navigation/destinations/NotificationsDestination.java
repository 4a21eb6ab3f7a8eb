/*
 * Presents the onboarding notifications step as a destination whose getRoute and getScreen return
 * route and screen singletons cached in static fields; it extends navigation.BaseDestination
 * directly and implements both provider interfaces.
 */
package app.navigation.destinations;

import com.bumptech.glide.RouteBase;
import base.PropertyParser;
import app.routes.OnboardingNotifications;
import app.routes.RouteProvider;
import screens.ScreenProvider;

public final class NotificationsDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
    public static final NotificationsDestination INSTANCE = new NotificationsDestination();
    public static final OnboardingNotifications route = OnboardingNotifications.INSTANCE;
    /**
     * Declared after INSTANCE, so it is still null while INSTANCE is being constructed.
     */
    public static final app.screens.OnboardingNotifications screen = app.screens.OnboardingNotifications.INSTANCE;

    @Override
    public PropertyParser getScreen() {
        return screen;
    }

    @Override
    public RouteBase getRoute() {
        return route;
    }

    /**
     * All instances compare equal; only the type is checked.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NotificationsDestination)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1777855420;
    }

    public String toString() {
        return "Notifications";
    }
}
