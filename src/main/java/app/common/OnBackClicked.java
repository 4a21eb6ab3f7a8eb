/*
 * Back-click event used as a singleton and marked as both an action event and a UI event source.
 */
package app.common;

import app.refresh.UiEventSource;

public final class OnBackClicked extends BaseEvent implements UiEventSource {
    public static final OnBackClicked INSTANCE = new OnBackClicked();

    @Override
    public final boolean equals(Object other) {
        // Every OnBackClicked equals every other, so the constant hash below stays consistent with
        // equals.
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnBackClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -552817720;
    }

    @Override
    public final String toString() {
        return "OnBackClicked";
    }
}
