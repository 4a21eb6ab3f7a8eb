/*
 * Singleton route for the France team. Its API key is the France slug, its base URL is the shared
 * team group key, and it prints as France.
 */
package app.routes;

public final class FranceTeam extends NestedRoute {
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
        return "France";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so any FranceTeam equals the singleton.
        if (!(obj instanceof FranceTeam)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 372262741;
    }

    public static final String slugKey = "my_team_france";
    public static final String groupKey = "my_team";
    public static final FranceTeam INSTANCE = new FranceTeam();
}
