/*
 * Route "onboarding_get_started" in section "onboarding"; i0 and h0 return these constants, and
 * equals accepts any instance of the class.
 */
package app.routes;

/**
 * Route {@code onboarding_get_started}.
 */
public final class OnboardingGetStarted extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final OnboardingGetStarted INSTANCE = new OnboardingGetStarted();

    /**
     * Name of this route
     */
    public static final String routeName = "onboarding_get_started";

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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnboardingGetStarted)) return false;
        return true;
    }

    /**
     * Fixed value; since equals makes all instances equal, a per-instance hash would break
     * hash-based lookups.
     */
    @Override
    public int hashCode() {
        return -226674477;
    }

    /**
     * The label "GetStarted" is not the route name; use i0 for that.
     */
    @Override
    public String toString() {
        return "GetStarted";
    }
}
