/*
 * Empty abstract class implementing ItemMarker; AbstractDerivedBase extends it.
 */
package app.navigation7;

public abstract class AbstractMarkerImpl implements ItemMarker {
}
