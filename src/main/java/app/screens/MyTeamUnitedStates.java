/*
 * Singleton descriptor for the my_team_united_states route in the my_team section, with both
 * strings held in public constants that the getters return.
 */
package app.screens;

public final class MyTeamUnitedStates extends WatchBase {
    public static final MyTeamUnitedStates INSTANCE = new MyTeamUnitedStates();
    public static final String route = "my_team_united_states";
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
     * Equality is by type, so any MyTeamUnitedStates equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamUnitedStates;
    }

    public int hashCode() {
        return -1477223649;
    }

    public String toString() {
        return "UnitedStates";
    }
}
