/*
 * Singleton descriptor for the my_team_squad route in the my_team section, with both strings held
 * in public constants that the getters return.
 */
package app.screens;

public final class MyTeamSquad extends WatchBase {
    public static final MyTeamSquad INSTANCE = new MyTeamSquad();
    public static final String route = "my_team_squad";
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
     * Equality is by type, so any MyTeamSquad equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof MyTeamSquad;
    }

    public int hashCode() {
        return -1652897952;
    }

    public String toString() {
        return "Squad";
    }
}
