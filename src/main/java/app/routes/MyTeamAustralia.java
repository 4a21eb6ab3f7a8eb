/*
 * One of the "my_team" section routes: i0 returns "my_team_australia", h0 returns "my_team", and
 * all instances are equal and share one fixed hash.
 */
package app.routes;

/**
 * Route {@code my_team_australia}.
 */
public final class MyTeamAustralia extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamAustralia INSTANCE = new MyTeamAustralia();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_australia";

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
     * The instanceof test fails for null, so equals(null) returns false; other route types in the
     * same section also fail.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyTeamAustralia)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 835373062;
    }

    @Override
    public String toString() {
        return "Australia";
    }
}
