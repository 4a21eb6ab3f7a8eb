/*
 * Route "matches_knockouts" in the "matches" section, which it shares with MatchesPools and
 * MatchesSchedule; i0 and h0 return those constants.
 */
package app.routes;

/**
 * Route {@code matches_knockouts}.
 */
public final class MatchesKnockouts extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MatchesKnockouts INSTANCE = new MatchesKnockouts();

    /**
     * Name of this route
     */
    public static final String routeName = "matches_knockouts";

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
     * Equality ignores identity: any MatchesKnockouts matches, and null or any other type fails
     * the instanceof test.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MatchesKnockouts)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 631403475;
    }

    /**
     * The "Knockouts" label omits the section.
     */
    @Override
    public String toString() {
        return "Knockouts";
    }
}
