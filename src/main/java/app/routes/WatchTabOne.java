/*
 * Route "watch_tab_one" in the "watch" section with WatchTabTwo and WatchTabThree; i0 and h0
 * return the constants, and equality is by class.
 */
package app.routes;

/**
 * Route {@code watch_tab_one}.
 */
public final class WatchTabOne extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final WatchTabOne INSTANCE = new WatchTabOne();

    /**
     * Name of this route
     */
    public static final String routeName = "watch_tab_one";

    /**
     * Section this route belongs to
     */
    public static final String sectionName = "watch";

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
        if (!(other instanceof WatchTabOne)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1121660325;
    }

    /**
     * "TabOne" matches ExploreTabOne's label, so in logs only i0 or h0 tells these routes apart.
     */
    @Override
    public String toString() {
        return "TabOne";
    }
}
