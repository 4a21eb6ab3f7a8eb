/*
 * Singleton, stateless back event that the click handler sends for kind 0. Every instance is equal
 * to every other and has the same fixed hash code and name.
 */
package app.dispatch4;

import app.refresh.UiEventSource;

public final class OnBackClicked extends GarreMexEvent implements UiEventSource {
    public static final OnBackClicked INSTANCE = new OnBackClicked();

    @Override
    public final java.lang.String toString() {
        return "OnBackClicked";
    }

    @Override
    public final int hashCode() {
        return 744669574;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OnBackClicked) ) {
            return false;
        }

        return true;
    }
}
