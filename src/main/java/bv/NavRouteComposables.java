/*
 * Holds one shared composable lambda wrapping the route content body.
 */
package bv;

import composable.ComposableLambda;

public abstract class NavRouteComposables {

    public static final ComposableLambda routeContent =
            new ComposableLambda(NavRouteContent.instance, -1025720465, false);
}
