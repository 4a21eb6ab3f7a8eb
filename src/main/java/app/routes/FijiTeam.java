/*
 * Singleton route for the Fiji team. Its API key is the Fiji slug, its base URL is the shared team
 * group key, and it prints as Fiji.
 */
package app.routes;

public final class FijiTeam extends NestedRoute {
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
        return "Fiji";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so any FijiTeam equals the singleton.
        if (!(obj instanceof FijiTeam)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1792555772;
    }

    public static final String slugKey = "my_team_fiji";
    public static final String groupKey = "my_team";
    public static final FijiTeam INSTANCE = new FijiTeam();
}
