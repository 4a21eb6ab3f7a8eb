/*
 * The "my_team_samoa" route in the "my_team" section, reached through INSTANCE; i0 gives the route
 * name and h0 the section.
 */
package app.routes;

/**
 * Route {@code my_team_samoa}.
 */
public final class MyTeamSamoa extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamSamoa INSTANCE = new MyTeamSamoa();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_samoa";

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
     * Returns true for any MyTeamSamoa, keeping equals consistent with the single value hashCode
     * returns; null and other types give false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyTeamSamoa)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -253575305;
    }

    @Override
    public String toString() {
        return "Samoa";
    }
}
