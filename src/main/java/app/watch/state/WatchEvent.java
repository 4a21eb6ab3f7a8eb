package app.watch.state;

import app.refresh.RefreshEvent;

/**
 * Common base for watch events. It has no fields and no behaviour of its own.
 */
public abstract class WatchEvent implements RefreshEvent {
    public WatchEvent() {
    }
}
