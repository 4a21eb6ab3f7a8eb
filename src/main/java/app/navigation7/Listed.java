/*
 * Marker interface: a RefreshableEntry subtype with no members of its own.
 */
package app.navigation7;

import app.refresh.RefreshableEntry;

public interface Listed extends RefreshableEntry {
}
