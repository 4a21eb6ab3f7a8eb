/*
 * Singleton for "watch_tab_three" in section "watch"; any instance equals INSTANCE and hashes to
 * one constant.
 */
package app.routes;

/**
 * Route {@code watch_tab_three}.
 */
public final class WatchTabThree extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final WatchTabThree INSTANCE = new WatchTabThree();

    /**
     * Name of this route
     */
    public static final String routeName = "watch_tab_three";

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

    /**
     * No fields are compared, so a fresh WatchTabThree compares equal to INSTANCE; null and other
     * types return false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WatchTabThree)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 125673555;
    }

    /**
     * Shares the "TabThree" label with ExploreTabThree.
     */
    @Override
    public String toString() {
        return "TabThree";
    }
}
