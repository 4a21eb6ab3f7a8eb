/*
 * Route with i0 "play_main" but h0 "play", extending RouteBase directly; equality is by type and
 * the hash is fixed.
 */
package app.routes;

import com.bumptech.glide.RouteBase;

/**
 * Route {@code play_main}.
 */
public final class PlayRoute extends RouteBase {

    /**
     * Singleton instance
     */
    public static final PlayRoute INSTANCE = new PlayRoute();

    @Override
    public String i0() {
        return "play_main";
    }

    /**
     * Unlike the other RouteBase routes here, the section string differs from the route name.
     */
    @Override
    public String h0() {
        return "play";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlayRoute)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1166487585;
    }

    @Override
    public String toString() {
        return "Play";
    }
}
