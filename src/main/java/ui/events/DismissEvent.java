package ui.events;

/**
 * A stateless dismiss event; every instance counts as equal, so INSTANCE can be used everywhere.
 */
public final class DismissEvent extends ScreenEvent {

    public static final DismissEvent INSTANCE = new DismissEvent();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof DismissEvent);
    }

    public int hashCode() {
        return "Dismiss".hashCode();
    }

    public String toString() {
        return "Dismiss";
    }
}
