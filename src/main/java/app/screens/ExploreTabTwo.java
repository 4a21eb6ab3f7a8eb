/*
 * Singleton descriptor for the explore_tab_two route in the explore section, exposing both strings
 * as public constants that the getters return.
 */
package app.screens;

public final class ExploreTabTwo extends WatchBase {
    public static final ExploreTabTwo INSTANCE = new ExploreTabTwo();
    public static final String route = "explore_tab_two";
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
        return this == other || other instanceof ExploreTabTwo;
    }

    public int hashCode() {
        return -788370723;
    }

    /**
     * Same label as WatchTabTwo, so toString cannot tell them apart.
     */
    public String toString() {
        return "TabTwo";
    }
}
