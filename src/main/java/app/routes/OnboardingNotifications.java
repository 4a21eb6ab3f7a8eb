/*
 * Route "onboarding_notifications", grouped by h0 under "onboarding"; as with the other onboarding
 * routes, it is reached through INSTANCE and compared by type.
 */
package app.routes;

/**
 * Route {@code onboarding_notifications}.
 */
public final class OnboardingNotifications extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final OnboardingNotifications INSTANCE = new OnboardingNotifications();

    /**
     * Name of this route
     */
    public static final String routeName = "onboarding_notifications";

    /**
     * Section this route belongs to
     */
    public static final String sectionName = "onboarding";

    @Override
    public String i0() {
        return routeName;
    }

    @Override
    public String h0() {
        return sectionName;
    }

    /**
     * Any OnboardingNotifications equals any other; instances of the other onboarding routes, and
     * null, return false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnboardingNotifications)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1967532896;
    }

    /**
     * The same text as the last word of routeName, capitalised.
     */
    @Override
    public String toString() {
        return "Notifications";
    }
}
