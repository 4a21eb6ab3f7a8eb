package app.brightcove.player;

import app.refresh.UiEvent;

/**
 * Empty abstract base marking player events that implement UiEvent.
 */
public abstract class PlayerUiEvent implements UiEvent {
}
