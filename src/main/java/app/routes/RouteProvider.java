package app.routes;

import com.bumptech.glide.d_2;

/**
 * Supplies a route.
 */
public interface RouteProvider {
    /**
     * Returns a d_2; the shown code gives no rule on whether this may be null.
     */
    d_2 getRoute();
}
