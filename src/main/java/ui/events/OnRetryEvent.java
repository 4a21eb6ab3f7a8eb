package ui.events;

/**
 * The promo screen's retry request; stateless, so every instance counts as equal and INSTANCE
 * can be used everywhere.
 */
public final class OnRetryEvent extends ScreenEvent {

    public static final OnRetryEvent INSTANCE = new OnRetryEvent();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof OnRetryEvent);
    }

    public int hashCode() {
        return "OnRetryEvent".hashCode();
    }

    public String toString() {
        return "OnRetryEvent";
    }
}
