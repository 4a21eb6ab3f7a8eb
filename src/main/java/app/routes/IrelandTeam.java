/*
 * Singleton route for the Ireland team. Its API key is the Ireland slug, its base URL is the
 * shared team group key, and it prints as Ireland.
 */
package app.routes;

public final class IrelandTeam extends NestedRoute {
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
        return "Ireland";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type alone, so any IrelandTeam equals the singleton.
        if (!(obj instanceof IrelandTeam)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1321387085;
    }

    public static final String slugKey = "my_team_ireland";
    public static final String groupKey = "my_team";
    public static final IrelandTeam INSTANCE = new IrelandTeam();
}
