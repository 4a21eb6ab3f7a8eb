/*
 * Singleton descriptor for the my_team_australia route in the my_team section, with both strings
 * held in public constants that the getters return.
 */
package app.screens;

public final class MyTeamAustralia extends WatchBase {
    public static final MyTeamAustralia INSTANCE = new MyTeamAustralia();
    public static final String route = "my_team_australia";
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
     * Equality is by type, so any MyTeamAustralia equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamAustralia;
    }

    public int hashCode() {
        return 877632934;
    }

    public String toString() {
        return "Australia";
    }
}
