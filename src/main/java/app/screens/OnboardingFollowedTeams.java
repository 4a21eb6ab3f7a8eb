/*
 * Singleton descriptor for the onboarding_followed_teams route in the onboarding section, with
 * both strings held in public constants that the getters return.
 */
package app.screens;

public final class OnboardingFollowedTeams extends WatchBase {
    public static final OnboardingFollowedTeams INSTANCE = new OnboardingFollowedTeams();
    public static final String route = "onboarding_followed_teams";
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
     * Equality is by type, so any OnboardingFollowedTeams equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof OnboardingFollowedTeams;
    }

    public int hashCode() {
        return 1651003294;
    }

    public String toString() {
        return "FollowedTeams";
    }
}
