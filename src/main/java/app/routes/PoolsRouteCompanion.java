package app.routes;

import com.bumptech.glide.d_2;

/**
 * Base class for routes that belong to a section.
 */
public abstract class PoolsRouteCompanion extends d_2 {
}
