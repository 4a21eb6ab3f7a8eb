/*
 * Singleton route for the England team. Its API key is the England slug, its base URL is the
 * shared team group key, and it prints as England.
 */
package app.routes;

public final class EnglandTeam extends NestedRoute {
    @Override
    public final String getApiKey() {
        return slugKey;
    }

    @Override
    public final String getBaseUrl() {
        return groupKey;
    }

    @Override
    public final String toString() {
        return "England";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so any EnglandTeam equals the singleton.
        if (!(obj instanceof EnglandTeam)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1953670095;
    }

    public static final String slugKey = "my_team_england";
    public static final String groupKey = "my_team";
    public static final EnglandTeam INSTANCE = new EnglandTeam();
}
