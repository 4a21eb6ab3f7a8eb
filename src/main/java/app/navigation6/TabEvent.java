/*
 * Abstract ItemMarker parent with no members; TabSelectEvent extends it.
 */
package app.navigation6;

import app.navigation7.ItemMarker;

public abstract class TabEvent implements ItemMarker {}
