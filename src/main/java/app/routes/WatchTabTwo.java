/*
 * Route "watch_tab_two" in section "watch"; the strings are compile-time constants returned by i0
 * and h0, and equality depends on type alone.
 */
package app.routes;

/**
 * Route {@code watch_tab_two}.
 */
public final class WatchTabTwo extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final WatchTabTwo INSTANCE = new WatchTabTwo();

    /**
     * Name of this route
     */
    public static final String routeName = "watch_tab_two";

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
        if (!(other instanceof WatchTabTwo)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1121655231;
    }

    /**
     * The label "TabTwo" is also returned by ExploreTabTwo, so use h0 to tell the two apart.
     */
    @Override
    public String toString() {
        return "TabTwo";
    }
}
