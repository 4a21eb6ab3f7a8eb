/*
 * Route "my_team_squad" under section "my_team"; i0 returns the route name and h0 the section, and
 * identity does not matter for equality.
 */
package app.routes;

/**
 * Route {@code my_team_squad}.
 */
public final class MyTeamSquad extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamSquad INSTANCE = new MyTeamSquad();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_squad";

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
        if (!(other instanceof MyTeamSquad)) return false;
        return true;
    }

    /**
     * One value for all instances, as the type-only equals requires for use in hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return -253091392;
    }

    @Override
    public String toString() {
        return "Squad";
    }
}
