package app.navigation7;

import app.refresh.UiAction;

/**
 * A marker type with no members of its own.
 */
public interface ItemMarker extends UiAction {
}
