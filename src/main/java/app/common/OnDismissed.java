package app.common;

import app.refresh.UiEventSource;

/**
 * The event of a dismissed screen or dialog, which ClickEventInvoker sends for kind 0; a singleton
 * with no fields, like OnBackClicked.
 */
public final class OnDismissed extends BaseEvent implements UiEventSource {
    public static final OnDismissed INSTANCE = new OnDismissed();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof OnDismissed;
    }

    @Override
    public final int hashCode() {
        return "OnDismissed".hashCode();
    }

    @Override
    public final String toString() {
        return "OnDismissed";
    }
}
