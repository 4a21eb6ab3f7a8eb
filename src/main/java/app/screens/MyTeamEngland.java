/*
 * Singleton descriptor for the my_team_england route in the my_team section, with both strings
 * held in public constants that the getters return.
 */
package app.screens;

public final class MyTeamEngland extends WatchBase {
    public static final MyTeamEngland INSTANCE = new MyTeamEngland();
    public static final String route = "my_team_england";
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
     * Equality is by type, so any MyTeamEngland equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamEngland;
    }

    public int hashCode() {
        return 1064329583;
    }

    public String toString() {
        return "England";
    }
}
