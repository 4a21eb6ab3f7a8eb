package app.routes;

import com.bumptech.glide.RouteBase;

/**
 * Base class for routes that belong to a section.
 */
public abstract class PoolsRouteCompanion extends RouteBase {
}
