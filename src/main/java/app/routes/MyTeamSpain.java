/*
 * Route "my_team_spain" in section "my_team"; the class is final, so these constants and the
 * type-only equality cannot be overridden.
 */
package app.routes;

/**
 * Route {@code my_team_spain}.
 */
public final class MyTeamSpain extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamSpain INSTANCE = new MyTeamSpain();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_spain";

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
     * Any MyTeamSpain instance matches; null and other classes fall through the instanceof check
     * to false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyTeamSpain)) return false;
        return true;
    }

    /**
     * The constant hash agrees with equals.
     */
    @Override
    public int hashCode() {
        return -253140145;
    }

    @Override
    public String toString() {
        return "Spain";
    }
}
