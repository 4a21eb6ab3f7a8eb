/*
 * Singleton descriptor for the match_centre_lineups route in the match_centre section, with both
 * strings held in public constants that the getters return.
 */
package app.screens;

public final class GarreMexLineups extends WatchBase {
    public static final GarreMexLineups INSTANCE = new GarreMexLineups();
    public static final String route = "match_centre_lineups";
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
     * Equality is by type, so any GarreMexLineups equals INSTANCE and shares its fixed hash.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof GarreMexLineups;
    }

    public int hashCode() {
        return 866839307;
    }

    /**
     * Short label without the match_centre prefix the route carries.
     */
    public String toString() {
        return "Lineups";
    }
}
