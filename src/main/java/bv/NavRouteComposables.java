package bv;

import i1.c_2;

/**
 * Holds the route lambda wrapped once so navigation reuses the same object.
 */
public abstract class NavRouteComposables {

    /**
     * The number is the lambda's fixed group key and must stay stable.
     */
    public static final c_2 routeContent =
            new c_2(NavRouteContent.instance, -1025720465, false);
}
