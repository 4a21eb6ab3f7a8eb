/*
 * Singleton descriptor for the matches_schedule route in the matches section, with both strings
 * held in public constants that the getters return.
 */
package app.screens;

public final class MatchesSchedule extends WatchBase {
    public static final MatchesSchedule INSTANCE = new MatchesSchedule();
    public static final String route = "matches_schedule";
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
     * Equality is by type, so any MatchesSchedule equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MatchesSchedule;
    }

    public int hashCode() {
        return 1549957853;
    }

    public String toString() {
        return "Schedule";
    }
}
