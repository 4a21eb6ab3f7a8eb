/*
 * Route constant "my_team_brazil" in the "my_team" section; both strings are compile-time
 * constants read by i0 and h0.
 */
package app.routes;

/**
 * Route {@code my_team_brazil}.
 */
public final class MyTeamBrazil extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MyTeamBrazil INSTANCE = new MyTeamBrazil();

    /**
     * Name of this route
     */
    public static final String routeName = "my_team_brazil";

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
     * Because only the class is tested, equals agrees with the constant hashCode for every
     * MyTeamBrazil.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyTeamBrazil)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 257757862;
    }

    /**
     * "Brazil" is the label, not the route name.
     */
    @Override
    public String toString() {
        return "Brazil";
    }
}
