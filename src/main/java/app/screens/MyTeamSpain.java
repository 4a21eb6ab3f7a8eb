/*
 * Singleton descriptor for the my_team_spain route in the my_team section, with both strings held
 * in public constants that the getters return.
 */
package app.screens;

public final class MyTeamSpain extends WatchBase {
    public static final MyTeamSpain INSTANCE = new MyTeamSpain();
    public static final String route = "my_team_spain";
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
     * Equality is by type, so any MyTeamSpain equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamSpain;
    }

    public int hashCode() {
        return -1652946705;
    }

    public String toString() {
        return "Spain";
    }
}
