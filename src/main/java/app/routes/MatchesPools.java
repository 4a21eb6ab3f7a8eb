/*
 * Singleton for "matches_pools" in section "matches", built on PoolsRouteCompanion like the other
 * sectioned routes; equality and hash are decided per class.
 */
package app.routes;

/**
 * Route {@code matches_pools}.
 */
public final class MatchesPools extends PoolsRouteCompanion {

    /**
     * Singleton instance
     */
    public static final MatchesPools INSTANCE = new MatchesPools();

    /**
     * Name of this route
     */
    public static final String routeName = "matches_pools";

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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MatchesPools)) return false;
        return true;
    }

    /**
     * The same value for every instance, which is required because equals makes them all equal.
     */
    @Override
    public int hashCode() {
        return -140326159;
    }

    /**
     * Returns a short label; i0 returns the full route name.
     */
    @Override
    public String toString() {
        return "Pools";
    }
}
