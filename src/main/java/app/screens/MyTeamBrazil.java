/*
 * Singleton descriptor for the my_team_brazil route in the my_team section, with both strings held
 * in public constants that the getters return.
 */
package app.screens;

public final class MyTeamBrazil extends WatchBase {
    public static final MyTeamBrazil INSTANCE = new MyTeamBrazil();
    public static final String route = "my_team_brazil";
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
     * Equality is by type, so any MyTeamBrazil equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamBrazil;
    }

    public int hashCode() {
        return -186572538;
    }

    public String toString() {
        return "Brazil";
    }
}
