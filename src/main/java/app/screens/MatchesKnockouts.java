/*
 * Singleton descriptor for the matches_knockouts route in the matches section, with both strings
 * held in public constants that the getters return.
 */
package app.screens;

public final class MatchesKnockouts extends WatchBase {
    public static final MatchesKnockouts INSTANCE = new MatchesKnockouts();
    public static final String route = "matches_knockouts";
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
     * Equality is by type, so any MatchesKnockouts equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MatchesKnockouts;
    }

    public int hashCode() {
        return 1941459507;
    }

    public String toString() {
        return "Knockouts";
    }
}
