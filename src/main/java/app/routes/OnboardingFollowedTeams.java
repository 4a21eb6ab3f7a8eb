/*
 * Singleton for "onboarding_followed_teams", whose h0 reports the "onboarding" section; all
 * instances are equal and share one constant hash.
 */
package app.routes;

/**
 * Route {@code onboarding_followed_teams}.
 */
public final class OnboardingFollowedTeams extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final OnboardingFollowedTeams INSTANCE = new OnboardingFollowedTeams();

    /**
     * Name of this route
     */
    public static final String routeName = "onboarding_followed_teams";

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
     * Only the class is checked, so the result does not depend on which instance is passed; null
     * gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnboardingFollowedTeams)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -2000479746;
    }

    /**
     * The label drops the section prefix that routeName carries.
     */
    @Override
    public String toString() {
        return "FollowedTeams";
    }
}
