package app.routes;

/**
 * Route {@code match_centre_match_info}.
 */
public final class GarreMexMatchInfo extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final GarreMexMatchInfo INSTANCE = new GarreMexMatchInfo();

    /**
     * Name of this route
     */
    public static final String routeName = "match_centre_match_info";

    /**
     * Section this route belongs to
     */
    public static final String sectionName = "match_centre";

    /**
     * Returns routeName, one of the routes in the "match_centre" section.
     */
    @Override
    public String i0() {
        return routeName;
    }

    @Override
    public String h0() {
        return sectionName;
    }

    /**
     * Every GarreMexMatchInfo is equal to every other, since only the type is checked.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GarreMexMatchInfo)) return false;
        return true;
    }

    /**
     * A constant hash matches type-only equality.
     */
    @Override
    public int hashCode() {
        return 164261434;
    }

    @Override
    public String toString() {
        return "MatchInfo";
    }
}
