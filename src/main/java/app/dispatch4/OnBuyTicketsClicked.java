/*
 * Singleton, stateless buy-tickets event. It carries no data, so equals holds for any
 * OnBuyTicketsClicked, and its hash and string are fixed.
 */
package app.dispatch4;

import app.refresh.UiEventSource;

public final class OnBuyTicketsClicked extends GarreMexEvent implements UiEventSource {
    public static final OnBuyTicketsClicked INSTANCE = new OnBuyTicketsClicked();

    @Override
    public final java.lang.String toString() {
        return "OnBuyTicketsClicked";
    }

    @Override
    public final int hashCode() {
        return 826354476;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OnBuyTicketsClicked) ) {
            return false;
        }

        return true;
    }
}
