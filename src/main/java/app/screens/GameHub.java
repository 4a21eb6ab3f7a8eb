/*
 * Singleton screen descriptor reporting "game_hub" as both section and route, extending
 * PropertyParser directly rather than WatchBase.
 */
package app.screens;

import base.PropertyParser;

public final class GameHub extends PropertyParser {
    public static final GameHub INSTANCE = new GameHub();

    @Override
    public final String getSection() {
        return "game_hub";
    }

    @Override
    public final String getRoute() {
        return "game_hub";
    }

    public boolean equals(Object other) {
        return this == other || other instanceof GameHub;
    }

    public int hashCode() {
        // Constant hash fits the type-based equals, so every GameHub compares and hashes alike.
        return 646988152;
    }

    public String toString() {
        return "GameHub";
    }
}
