/*
 * Singleton descriptor for the my_team_canada route in the my_team section, with both strings held
 * in public constants that the getters return.
 */
package app.screens;

public final class MyTeamCanada extends WatchBase {
    public static final MyTeamCanada INSTANCE = new MyTeamCanada();
    public static final String route = "my_team_canada";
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
     * Equality is by type, so any MyTeamCanada equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamCanada;
    }

    public int hashCode() {
        return -173280152;
    }

    public String toString() {
        return "Canada";
    }
}
