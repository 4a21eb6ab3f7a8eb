/*
 * Singleton descriptor for the my_team_scotland route in the my_team section, with both strings
 * held in public constants that the getters return.
 */
package app.screens;

public final class MyTeamScotland extends WatchBase {
    public static final MyTeamScotland INSTANCE = new MyTeamScotland();
    public static final String route = "my_team_scotland";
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
     * Equality is by type, so any MyTeamScotland equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamScotland;
    }

    public int hashCode() {
        return 623118010;
    }

    public String toString() {
        return "Scotland";
    }
}
