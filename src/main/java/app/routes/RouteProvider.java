package app.routes;

import com.bumptech.glide.RouteBase;

/**
 * Supplies a route.
 */
public interface RouteProvider {
    /**
     * Returns a RouteBase; the shown code gives no rule on whether this may be null.
     */
    RouteBase getRoute();
}
