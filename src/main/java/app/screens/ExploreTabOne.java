/*
 * Singleton descriptor for the explore_tab_one route in the explore section, exposing both strings
 * as public constants that the getters return.
 */
package app.screens;

public final class ExploreTabOne extends WatchBase {
    public static final ExploreTabOne INSTANCE = new ExploreTabOne();
    public static final String route = "explore_tab_one";
    public static final String section = "explore";

    /**
     * Replaces WatchBase's inherited "watch" section with "explore".
     */
    @Override
    public final String getSection() {
        return section;
    }

    @Override
    public final String getRoute() {
        return route;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof ExploreTabOne;
    }

    public int hashCode() {
        return -788375817;
    }

    /**
     * Same label as WatchTabOne, so toString cannot tell them apart.
     */
    public String toString() {
        return "TabOne";
    }
}
