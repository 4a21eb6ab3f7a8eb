/*
 * Route for "matches_schedule" in the "matches" section; i0 and h0 return the routeName and
 * sectionName constants, and equals and hashCode depend on the class alone.
 */
package app.routes;

/**
 * Route {@code matches_schedule}.
 */
public final class MatchesSchedule extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MatchesSchedule INSTANCE = new MatchesSchedule();

    /**
     * Name of this route
     */
    public static final String routeName = "matches_schedule";

    /**
     * Section this route belongs to
     */
    public static final String sectionName = "matches";

    @Override
    public String i0() {
        return routeName;
    }

    @Override
    public String h0() {
        return sectionName;
    }

    /**
     * A copy made apart from INSTANCE still compares equal here, since only the type is checked.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MatchesSchedule)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1507697981;
    }

    @Override
    public String toString() {
        return "Schedule";
    }
}
