/*
 * Match-centre stats route; i0 returns routeName "match_centre_stats" and h0 returns sectionName
 * "match_centre", and instances differ only in identity, never in value.
 */
package app.routes;

/**
 * Route {@code match_centre_stats}.
 */
public final class GarreMexStats extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final GarreMexStats INSTANCE = new GarreMexStats();

    /**
     * Name of this route
     */
    public static final String routeName = "match_centre_stats";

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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GarreMexStats)) return false;
        return true;
    }

    /**
     * The hash is a fixed constant, so it is the same for every instance, just as equals treats
     * them; negative values are valid hash codes.
     */
    @Override
    public int hashCode() {
        return -6285754;
    }

    @Override
    public String toString() {
        return "Stats";
    }
}
