/*
 * Route "my_team_new_zealand" in section "my_team"; i0 and h0 return the two constants, any
 * instance equals INSTANCE, and hashing uses one fixed value.
 */
package app.routes;

/**
 * Route {@code my_team_new_zealand}.
 */
public final class MyTeamNewZealand extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamNewZealand INSTANCE = new MyTeamNewZealand();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_new_zealand";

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
        if (!(other instanceof MyTeamNewZealand)) return false;
        return true;
    }

    /**
     * The fixed hash is consistent with the type-only equals.
     */
    @Override
    public int hashCode() {
        return 1425381883;
    }

    /**
     * The label is "NewZealand" with no separator, while routeName uses "new_zealand".
     */
    @Override
    public String toString() {
        return "NewZealand";
    }
}
