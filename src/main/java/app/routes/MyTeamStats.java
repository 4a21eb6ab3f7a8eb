package app.routes;

/**
 * Route {@code my_team_stats}.
 */
public final class MyTeamStats extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamStats INSTANCE = new MyTeamStats();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_stats";

    /**
     * Section this route belongs to
     */
    public static final String sectionName = "my_team";

    /**
     * Returns routeName within the "my_team" section.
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
     * Equality is by type alone, so separate instances are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyTeamStats)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -253020635;
    }

    /**
     * GarreMexStats also returns "Stats", so this text does not identify the route.
     */
    @Override
    public String toString() {
        return "Stats";
    }
}
