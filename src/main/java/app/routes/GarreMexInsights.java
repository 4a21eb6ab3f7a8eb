package app.routes;

/**
 * Route {@code match_centre_match_insights}.
 */
public final class GarreMexInsights extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final GarreMexInsights INSTANCE = new GarreMexInsights();

    /**
     * Name of this route
     */
    public static final String routeName = "match_centre_match_insights";

    /**
     * Section this route belongs to
     */
    public static final String sectionName = "match_centre";

    /**
     * The route name differs from the class name; it is the "match_centre_match_insights" string.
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
     * Every GarreMexInsights equals every other, whether or not it is INSTANCE.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GarreMexInsights)) return false;
        return true;
    }

    /**
     * A constant hash keeps hashing consistent with equals.
     */
    @Override
    public int hashCode() {
        return 946286804;
    }

    @Override
    public String toString() {
        return "Insights";
    }
}
