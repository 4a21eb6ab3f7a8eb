/*
 * Singleton for "my_team_south_africa" with section "my_team"; i0 and h0 return the constants, and
 * equals and hashCode treat all instances as one.
 */
package app.routes;

/**
 * Route {@code my_team_south_africa}.
 */
public final class MyTeamSouthAfrica extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamSouthAfrica INSTANCE = new MyTeamSouthAfrica();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_south_africa";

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
        if (!(other instanceof MyTeamSouthAfrica)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1993082963;
    }

    /**
     * "SouthAfrica" joins the words that routeName separates with an underscore, so it cannot be
     * used to rebuild the route name.
     */
    @Override
    public String toString() {
        return "SouthAfrica";
    }
}
