/*
 * Singleton descriptor for the my_team_matches route in the my_team section, with both strings
 * held in public constants that the getters return.
 */
package app.screens;

public final class MyTeamMatches extends WatchBase {
    public static final MyTeamMatches INSTANCE = new MyTeamMatches();
    public static final String route = "my_team_matches";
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
     * Equality is by type, so any MyTeamMatches equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamMatches;
    }

    public int hashCode() {
        return -786010407;
    }

    public String toString() {
        return "Matches";
    }
}
