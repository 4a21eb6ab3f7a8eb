/*
 * Singleton, stateless game hub event that the click handler sends for every kind except 0. All
 * instances are equal and share one fixed hash.
 */
package app.dispatch4;

import app.refresh.UiEventSource;

public final class OnGameHubClicked extends GarreMexEvent implements UiEventSource {
    public static final OnGameHubClicked INSTANCE = new OnGameHubClicked();

    @Override
    public final java.lang.String toString() {
        return "OnGameHubClicked";
    }

    @Override
    public final int hashCode() {
        return -82470658;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OnGameHubClicked) ) {
            return false;
        }

        return true;
    }
}
