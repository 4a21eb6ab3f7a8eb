/*
 * Route "my_team_wales" in section "my_team"; i0 and h0 return those constants, while equals and
 * hashCode depend on the class alone.
 */
package app.routes;

/**
 * Route {@code my_team_wales}.
 */
public final class MyTeamWales extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamWales INSTANCE = new MyTeamWales();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_wales";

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
     * A second instance, made through the implicit public constructor, still equals INSTANCE
     * because no state is compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyTeamWales)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -249882474;
    }

    @Override
    public String toString() {
        return "Wales";
    }
}
