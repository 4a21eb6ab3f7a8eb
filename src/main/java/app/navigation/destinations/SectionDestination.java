/*
 * Common abstract base for section destinations, adding no members beyond its supertypes.
 */
package app.navigation.destinations;

import app.routes.RouteProvider;
import screens.ScreenProvider;

public abstract class SectionDestination
extends navigation.BaseDestination
implements RouteProvider,
ScreenProvider {
}
