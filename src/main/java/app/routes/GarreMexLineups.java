/*
 * Route "match_centre_lineups" in the "match_centre" section, alongside the other GarreMex routes;
 * a single INSTANCE is exposed and equality depends only on type.
 */
package app.routes;

/**
 * Route {@code match_centre_lineups}.
 */
public final class GarreMexLineups extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final GarreMexLineups INSTANCE = new GarreMexLineups();

    /**
     * Name of this route
     */
    public static final String routeName = "match_centre_lineups";

    /**
     * Section this route belongs to
     */
    public static final String sectionName = "match_centre";

    @Override
    public String i0() {
        return routeName;
    }

    @Override
    public String h0() {
        return sectionName;
    }

    /**
     * The instanceof test rejects null and other route types; any other GarreMexLineups, not only
     * INSTANCE, yields true.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GarreMexLineups)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 328410283;
    }

    /**
     * Returns the short label "Lineups" rather than routeName.
     */
    @Override
    public String toString() {
        return "Lineups";
    }
}
