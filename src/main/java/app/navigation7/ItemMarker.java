package app.navigation7;

import app.refresh.Refreshable;

/**
 * A marker type with no members of its own.
 */
public interface ItemMarker extends Refreshable {
}
