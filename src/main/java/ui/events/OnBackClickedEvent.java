/*
 * Singleton screen event for a back click that is also a UiEventSource, where all instances are
 * equal and share one fixed hash code.
 */
package ui.events;

import app.refresh.UiEventSource;

public final class OnBackClickedEvent extends ScreenEvent implements UiEventSource {

    public static final OnBackClickedEvent INSTANCE = new OnBackClickedEvent();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof OnBackClickedEvent);
    }

    public int hashCode() {
        return 946470346;
    }

    public String toString() {
        return "OnBackClicked";
    }
}
