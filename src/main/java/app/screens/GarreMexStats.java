/*
 * Singleton descriptor for the match_centre_stats route in the match_centre section, with both
 * strings held in public constants that the getters return.
 */
package app.screens;

public final class GarreMexStats extends WatchBase {
    public static final GarreMexStats INSTANCE = new GarreMexStats();
    public static final String route = "match_centre_stats";
    public static final String section = "match_centre";

    /**
     * Replaces WatchBase's inherited "watch" section with "match_centre".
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
     * Equality is by type, so any GarreMexStats equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof GarreMexStats;
    }

    public int hashCode() {
        return 1303770278;
    }

    public String toString() {
        return "Stats";
    }
}
