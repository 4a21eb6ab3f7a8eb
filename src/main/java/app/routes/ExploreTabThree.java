/*
 * Singleton for the third explore tab: i0 gives "explore_tab_three" and h0 gives "explore", a
 * section it shares with the other explore tab routes.
 */
package app.routes;

/**
 * Route {@code explore_tab_three}.
 */
public final class ExploreTabThree extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final ExploreTabThree INSTANCE = new ExploreTabThree();

    /**
     * Name of this route
     */
    public static final String routeName = "explore_tab_three";

    /**
     * Section this route belongs to
     */
    public static final String sectionName = "explore";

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
        if (!(other instanceof ExploreTabThree)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1752721329;
    }

    /**
     * The label "TabThree" is also returned by WatchTabThree, so logs showing it need the section
     * from h0 to identify the route.
     */
    @Override
    public String toString() {
        return "TabThree";
    }
}
