/*
 * Singleton descriptor for the my_team_wales route in the my_team section, with both strings held
 * in public constants that the getters return.
 */
package app.screens;

public final class MyTeamWales extends WatchBase {
    public static final MyTeamWales INSTANCE = new MyTeamWales();
    public static final String route = "my_team_wales";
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
     * Equality is by type, so any MyTeamWales equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamWales;
    }

    public int hashCode() {
        return -1649689034;
    }

    public String toString() {
        return "Wales";
    }
}
