/*
 * Abstract UiEvent base with no members of its own, extended by IdleWatchState.
 */
package app.watch.state;

import app.refresh.UiEvent;

public abstract class WatchEvent implements UiEvent {
    public WatchEvent() {
    }
}
