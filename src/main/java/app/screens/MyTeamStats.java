/*
 * Singleton descriptor for the my_team_stats route in the my_team section, with both strings held
 * in public constants that the getters return.
 */
package app.screens;

public final class MyTeamStats extends WatchBase {
    public static final MyTeamStats INSTANCE = new MyTeamStats();
    public static final String route = "my_team_stats";
    public static final String section = "my_team";

    /**
     * Replaces WatchBase's inherited "watch" section with "my_team".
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
     * Equality is by type, so any MyTeamStats equals INSTANCE, even though its label matches
     * another screen.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamStats;
    }

    public int hashCode() {
        return -1652827195;
    }

    /**
     * Same label as GarreMexStats, so toString alone cannot tell the two screens apart.
     */
    public String toString() {
        return "Stats";
    }
}
