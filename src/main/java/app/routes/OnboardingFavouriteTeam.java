/*
 * Route "onboarding_favourite_team" in the "onboarding" section, shared with
 * OnboardingFollowedTeams, OnboardingGetStarted and OnboardingNotifications; equality and hashing
 * depend only on type.
 */
package app.routes;

/**
 * Route {@code onboarding_favourite_team}.
 */
public final class OnboardingFavouriteTeam extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final OnboardingFavouriteTeam INSTANCE = new OnboardingFavouriteTeam();

    /**
     * Name of this route
     */
    public static final String routeName = "onboarding_favourite_team";

    /**
     * Section this route belongs to
     */
    public static final String sectionName = "onboarding";

    /**
     * Returns routeName, whose value is inlined as a compile-time constant.
     */
    @Override
    public String i0() {
        return routeName;
    }

    @Override
    public String h0() {
        return sectionName;
    }

    /**
     * Null and the other onboarding routes fail the instanceof test.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnboardingFavouriteTeam)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 752513310;
    }

    @Override
    public String toString() {
        return "FavouriteTeam";
    }
}
