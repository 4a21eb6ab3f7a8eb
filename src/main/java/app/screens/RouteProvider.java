/*
 * Contract for types that hand out a PropertyParser screen descriptor, not a route string.
 */
package app.screens;

import base.PropertyParser;

public interface RouteProvider {
    PropertyParser getRoute();
}
