/*
 * Route constant for "explore_tab_two" in section "explore"; the name and section are compile-time
 * constants, so they are set before INSTANCE is built.
 */
package app.routes;

/**
 * Route {@code explore_tab_two}.
 */
public final class ExploreTabTwo extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final ExploreTabTwo INSTANCE = new ExploreTabTwo();

    /**
     * Name of this route
     */
    public static final String routeName = "explore_tab_two";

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

    /**
     * Only the type is checked: every ExploreTabTwo is equal, matching the single constant
     * returned by hashCode, and the instanceof test returns false for null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExploreTabTwo)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 100969789;
    }

    @Override
    public String toString() {
        return "TabTwo";
    }
}
