/*
 * Singleton descriptor for the matches_pools route in the matches section, with both strings held
 * in public constants that the getters return.
 */
package app.screens;

public final class MatchesPools extends WatchBase {
    public static final MatchesPools INSTANCE = new MatchesPools();
    public static final String route = "matches_pools";
    public static final String section = "matches";

    /**
     * Replaces WatchBase's inherited "watch" section with "matches".
     */
    @Override
    public final String getSection() {
        return section;
    }

    @Override
    public final String getRoute() {
        return route;
    }

    /**
     * Equality is by type, so any MatchesPools equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MatchesPools;
    }

    public int hashCode() {
        return -584656559;
    }

    public String toString() {
        return "Pools";
    }
}
