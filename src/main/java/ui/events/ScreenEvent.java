package ui.events;

import app.refresh.RefreshAction;

/**
 * Common base type for screen events, shared through RefreshAction.
 */
public abstract class ScreenEvent implements RefreshAction {
}
