/*
 * Abstract parent type with no members that marks subclasses as ItemMarker values.
 */
package app.matches2;

import app.navigation7.ItemMarker;

public abstract class MatchesEvent implements ItemMarker {}
