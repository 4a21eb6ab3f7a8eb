/*
 * Singleton descriptor for the my_team_south_africa route in the my_team section, with both
 * strings held in public constants that the getters return.
 */
package app.screens;

public final class MyTeamSouthAfrica extends WatchBase {
    public static final MyTeamSouthAfrica INSTANCE = new MyTeamSouthAfrica();
    public static final String route = "my_team_south_africa";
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
     * Equality is by type, so any MyTeamSouthAfrica equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamSouthAfrica;
    }

    public int hashCode() {
        return -36051635;
    }

    public String toString() {
        return "SouthAfrica";
    }
}
