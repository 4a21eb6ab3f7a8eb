/*
 * Singleton route for "my_team_canada", grouped under section "my_team" by h0; equals and hashCode
 * treat the type as one value.
 */
package app.routes;

/**
 * Route {@code my_team_canada}.
 */
public final class MyTeamCanada extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamCanada INSTANCE = new MyTeamCanada();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_canada";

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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyTeamCanada)) return false;
        return true;
    }

    /**
     * The hash is constant, so a MyTeamCanada used as a map key finds the same bucket whichever
     * instance is used.
     */
    @Override
    public int hashCode() {
        return 271050248;
    }

    @Override
    public String toString() {
        return "Canada";
    }
}
