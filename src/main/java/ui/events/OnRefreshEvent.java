package ui.events;

/**
 * The promo screen's refresh request; stateless, so every instance counts as equal and INSTANCE
 * can be used everywhere.
 */
public final class OnRefreshEvent extends ScreenEvent {

    public static final OnRefreshEvent INSTANCE = new OnRefreshEvent();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof OnRefreshEvent);
    }

    public int hashCode() {
        return "OnRefreshEvent".hashCode();
    }

    public String toString() {
        return "OnRefreshEvent";
    }
}
