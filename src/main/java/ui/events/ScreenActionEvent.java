package ui.events;

/**
 * A stateless screen action event (what ConsumerThunk's kind 0 hands on); every instance counts as
 * equal, so INSTANCE can be used everywhere.
 */
public final class ScreenActionEvent extends ScreenEvent {

    public static final ScreenActionEvent INSTANCE = new ScreenActionEvent();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ScreenActionEvent);
    }

    public int hashCode() {
        return "ScreenAction".hashCode();
    }

    public String toString() {
        return "ScreenAction";
    }
}
