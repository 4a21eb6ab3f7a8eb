/*
 * Singleton descriptor for the watch_tab_three route that keeps WatchBase's "watch" section by not
 * overriding getSection.
 */
package app.screens;

public final class WatchTabThree extends WatchBase {
    public static final WatchTabThree INSTANCE = new WatchTabThree();
    public static final String route = "watch_tab_three";

    @Override
    public final String getRoute() {
        return route;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof WatchTabThree;
    }

    public int hashCode() {
        return -763666957;
    }

    /**
     * Same label as ExploreTabThree.
     */
    public String toString() {
        return "TabThree";
    }
}
