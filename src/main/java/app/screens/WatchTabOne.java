/*
 * Singleton descriptor for the watch_tab_one route that keeps WatchBase's "watch" section by not
 * overriding getSection.
 */
package app.screens;

public final class WatchTabOne extends WatchBase {
    public static final WatchTabOne INSTANCE = new WatchTabOne();
    public static final String route = "watch_tab_one";

    @Override
    public final String getRoute() {
        return route;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof WatchTabOne;
    }

    public int hashCode() {
        return 1773500411;
    }

    /**
     * Same label as ExploreTabOne.
     */
    public String toString() {
        return "TabOne";
    }
}
