/*
 * Singleton descriptor for the onboarding_favourite_team route in the onboarding section, with
 * both strings held in public constants that the getters return.
 */
package app.screens;

public final class OnboardingFavouriteTeam extends WatchBase {
    public static final OnboardingFavouriteTeam INSTANCE = new OnboardingFavouriteTeam();
    public static final String route = "onboarding_favourite_team";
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
     * Equality is by type, so any OnboardingFavouriteTeam equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof OnboardingFavouriteTeam;
    }

    public int hashCode() {
        return 109029054;
    }

    public String toString() {
        return "FavouriteTeam";
    }
}
