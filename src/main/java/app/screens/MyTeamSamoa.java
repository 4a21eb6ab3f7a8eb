/*
 * Singleton descriptor for the my_team_samoa route in the my_team section, with both strings held
 * in public constants that the getters return.
 */
package app.screens;

public final class MyTeamSamoa extends WatchBase {
    public static final MyTeamSamoa INSTANCE = new MyTeamSamoa();
    public static final String route = "my_team_samoa";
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
     * Equality is by type, so any MyTeamSamoa equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamSamoa;
    }

    public int hashCode() {
        return -1653381865;
    }

    public String toString() {
        return "Samoa";
    }
}
