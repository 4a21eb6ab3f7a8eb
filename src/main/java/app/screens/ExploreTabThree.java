/*
 * Singleton descriptor for the explore_tab_three route in the explore section, exposing both
 * strings as public constants that the getters return.
 */
package app.screens;

public final class ExploreTabThree extends WatchBase {
    public static final ExploreTabThree INSTANCE = new ExploreTabThree();
    public static final String route = "explore_tab_three";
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
        return this == other || other instanceof ExploreTabThree;
    }

    public int hashCode() {
        return -1710461457;
    }

    /**
     * Same label as WatchTabThree, so toString cannot tell them apart.
     */
    public String toString() {
        return "TabThree";
    }
}
