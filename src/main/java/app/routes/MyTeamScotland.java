/*
 * Route "my_team_scotland" within section "my_team"; like the other team routes, it differs from
 * them only in its constants, its hash value and its label.
 */
package app.routes;

/**
 * Route {@code my_team_scotland}.
 */
public final class MyTeamScotland extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamScotland INSTANCE = new MyTeamScotland();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_scotland";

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
     * The type-only check makes every instance equal; this class declares no instance fields to
     * compare.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyTeamScotland)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1872097190;
    }

    @Override
    public String toString() {
        return "Scotland";
    }
}
