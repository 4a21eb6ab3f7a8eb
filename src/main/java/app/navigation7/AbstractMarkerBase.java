/*
 * Empty abstract base implementing ItemMarker, adding no members or behavior.
 */
package app.navigation7;

public abstract class AbstractMarkerBase implements ItemMarker {
}
