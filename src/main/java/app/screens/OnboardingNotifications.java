/*
 * Singleton descriptor for the onboarding_notifications route in the onboarding section, with both
 * strings held in public constants that the getters return.
 */
package app.screens;

public final class OnboardingNotifications extends WatchBase {
    public static final OnboardingNotifications INSTANCE = new OnboardingNotifications();
    public static final String route = "onboarding_notifications";
    public static final String section = "onboarding";

    /**
     * Replaces WatchBase's inherited "watch" section with "onboarding".
     */
    @Override
    public final String getSection() {
        return section;
    }

    @Override
    public final String getRoute() {
        return route;
    }

    /**
     * Equality is by type, so any OnboardingNotifications equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof OnboardingNotifications;
    }

    public int hashCode() {
        return 1324048640;
    }

    public String toString() {
        return "Notifications";
    }
}
