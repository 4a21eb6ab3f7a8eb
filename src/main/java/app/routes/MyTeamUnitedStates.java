/*
 * Team route "my_team_united_states" in the "my_team" section, exposing INSTANCE; both strings are
 * compile-time constants, so they are set before INSTANCE is constructed.
 */
package app.routes;

/**
 * Route {@code my_team_united_states}.
 */
public final class MyTeamUnitedStates extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamUnitedStates INSTANCE = new MyTeamUnitedStates();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_united_states";

    /**
     * Section this route belongs to
     */
    public static final String sectionName = "my_team";

    @Override
    public String i0() {
        return routeName;
    }

    @Override
    public String h0() {
        return sectionName;
    }

    /**
     * Equal to every MyTeamUnitedStates and to nothing else, including null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyTeamUnitedStates)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -2015652673;
    }

    /**
     * The label joins the words without the underscore used in routeName.
     */
    @Override
    public String toString() {
        return "UnitedStates";
    }
}
