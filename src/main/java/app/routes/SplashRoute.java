/*
 * Route "splash" returned by both i0 and h0, extending RouteBase directly; all instances compare
 * equal and share one fixed hash.
 */
package app.routes;

import com.bumptech.glide.RouteBase;

/**
 * Route {@code splash}.
 */
public final class SplashRoute extends RouteBase {

    /**
     * Singleton instance
     */
    public static final SplashRoute INSTANCE = new SplashRoute();

    @Override
    public String i0() {
        return "splash";
    }

    @Override
    public String h0() {
        return "splash";
    }

    /**
     * Only the type matters; null or any other route fails the instanceof check and returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SplashRoute)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 81784914;
    }

    @Override
    public String toString() {
        return "Splash";
    }
}
