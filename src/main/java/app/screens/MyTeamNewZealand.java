/*
 * Singleton descriptor for the my_team_new_zealand route in the my_team section, with both strings
 * held in public constants that the getters return.
 */
package app.screens;

public final class MyTeamNewZealand extends WatchBase {
    public static final MyTeamNewZealand INSTANCE = new MyTeamNewZealand();
    public static final String route = "my_team_new_zealand";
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
     * Equality is by type, so any MyTeamNewZealand equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamNewZealand;
    }

    public int hashCode() {
        return -1559529381;
    }

    public String toString() {
        return "NewZealand";
    }
}
