/*
 * Singleton descriptor for the watch_tab_two route that keeps WatchBase's "watch" section by not
 * overriding getSection.
 */
package app.screens;

public final class WatchTabTwo extends WatchBase {
    public static final WatchTabTwo INSTANCE = new WatchTabTwo();
    public static final String route = "watch_tab_two";

    @Override
    public final String getRoute() {
        return route;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof WatchTabTwo;
    }

    public int hashCode() {
        return 1773505505;
    }

    /**
     * Same label as ExploreTabTwo.
     */
    public String toString() {
        return "TabTwo";
    }
}
