/*
 * Singleton route for the Japan team. Its API key is the Japan slug, its base URL is the shared
 * team group key, and it prints as Japan.
 */
package app.routes;

public final class JapanTeam extends NestedRoute {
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
        return "Japan";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so any JapanTeam equals the singleton.
        if (!(obj instanceof JapanTeam)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -261884532;
    }

    public static final String slugKey = "my_team_japan";
    public static final String groupKey = "my_team";
    public static final JapanTeam INSTANCE = new JapanTeam();
}
