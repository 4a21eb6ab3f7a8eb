/*
 * Singleton route for the latest entry. Its API key is the latest slug, its base URL is the same
 * team group key as the team routes, and it prints as Latest.
 */
package app.routes;

public final class LatestTeam extends NestedRoute {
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
        return "Latest";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so any LatestTeam equals the singleton.
        if (!(obj instanceof LatestTeam)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 528895681;
    }

    public static final String slugKey = "my_team_latest";
    public static final String groupKey = "my_team";
    public static final LatestTeam INSTANCE = new LatestTeam();
}
