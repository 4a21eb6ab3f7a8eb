/*
 * Singleton route for the Italy team. Its API key is the Italy slug, its base URL is the shared
 * team group key, and it prints as Italy.
 */
package app.routes;

public final class ItalyTeam extends NestedRoute {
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
        return "Italy";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so any ItalyTeam equals the singleton.
        if (!(obj instanceof ItalyTeam)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -262256087;
    }

    public static final String slugKey = "my_team_italy";
    public static final String groupKey = "my_team";
    public static final ItalyTeam INSTANCE = new ItalyTeam();
}
