package ui.events;

import app.refresh.UiAction;

/**
 * Common base type for screen events, shared through UiAction.
 */
public abstract class ScreenEvent implements UiAction {
}
