/*
 * Route "my_team_matches" in section "my_team"; i0 returns the route name and h0 the section, with
 * equality decided by type only.
 */
package app.routes;

/**
 * Route {@code my_team_matches}.
 */
public final class MyTeamMatches extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamMatches INSTANCE = new MyTeamMatches();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_matches";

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
        if (!(other instanceof MyTeamMatches)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 103330105;
    }

    /**
     * The label "Matches" carries no section and is distinct from the "matches" section string
     * returned by h0 of the Matches routes.
     */
    @Override
    public String toString() {
        return "Matches";
    }
}
