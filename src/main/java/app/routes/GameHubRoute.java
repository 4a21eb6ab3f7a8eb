/*
 * Route with "game_hub" as both the i0 and h0 result, extending RouteBase directly rather than
 * PoolsRouteCompanion; it equals any GameHubRoute.
 */
package app.routes;

import com.bumptech.glide.RouteBase;

/**
 * Route {@code game_hub}.
 */
public final class GameHubRoute extends RouteBase {

    /**
     * Singleton instance
     */
    public static final GameHubRoute INSTANCE = new GameHubRoute();

    @Override
    public String i0() {
        return "game_hub";
    }

    @Override
    public String h0() {
        return "game_hub";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GameHubRoute)) return false;
        return true;
    }

    /**
     * Fixed value, consistent with equals because all GameHubRoute instances compare equal.
     */
    @Override
    public int hashCode() {
        return 46787352;
    }

    @Override
    public String toString() {
        return "GameHub";
    }
}
