package app.routes;

/**
 * Route {@code match_centre_timeline}.
 */
public final class GarreMexTimeline extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final GarreMexTimeline INSTANCE = new GarreMexTimeline();

    /**
     * Name of this route
     */
    public static final String routeName = "match_centre_timeline";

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
     * Equality is by type alone, so every GarreMexTimeline is equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GarreMexTimeline)) return false;
        return true;
    }

    /**
     * A constant hash keeps hashing consistent with equals.
     */
    @Override
    public int hashCode() {
        return -1675506374;
    }

    @Override
    public String toString() {
        return "Timeline";
    }
}
