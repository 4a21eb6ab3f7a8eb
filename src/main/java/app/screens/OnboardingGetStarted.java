/*
 * Singleton descriptor for the onboarding_get_started route in the onboarding section, with both
 * strings held in public constants that the getters return.
 */
package app.screens;

public final class OnboardingGetStarted extends WatchBase {
    public static final OnboardingGetStarted INSTANCE = new OnboardingGetStarted();
    public static final String route = "onboarding_get_started";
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
     * Equality is by type, so any OnboardingGetStarted equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof OnboardingGetStarted;
    }

    public int hashCode() {
        return 1807542067;
    }

    public String toString() {
        return "GetStarted";
    }
}
