/*
 * Route in the "explore" section under the shared PoolsRouteCompanion base; i0 returns routeName,
 * h0 returns sectionName, and equality and hashing depend only on the class.
 */
package app.routes;

/**
 * Route {@code explore_tab_one}.
 */
public final class ExploreTabOne extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final ExploreTabOne INSTANCE = new ExploreTabOne();

    /**
     * Name of this route
     */
    public static final String routeName = "explore_tab_one";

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
        if (!(other instanceof ExploreTabOne)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 100964695;
    }

    /**
     * WatchTabOne returns the same "TabOne" text, so this string alone does not tell the two
     * routes apart; i0 does.
     */
    @Override
    public String toString() {
        return "TabOne";
    }
}
