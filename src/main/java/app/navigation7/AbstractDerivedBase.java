/*
 * Empty abstract base extending AbstractMarkerImpl, adding no members.
 */
package app.navigation7;

public abstract class AbstractDerivedBase extends AbstractMarkerImpl {
}
