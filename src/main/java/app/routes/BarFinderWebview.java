/*
 * Fixed route extending RouteBase directly, reporting "webviews_bar_finder" from both i0 and h0;
 * equality depends only on type.
 */
package app.routes;

import com.bumptech.glide.RouteBase;

/**
 * Route {@code webviews_bar_finder}.
 */
public final class BarFinderWebview extends RouteBase {

    /**
     * Singleton instance
     */
    public static final BarFinderWebview INSTANCE = new BarFinderWebview();

    @Override
    public String i0() {
        return "webviews_bar_finder";
    }

    @Override
    public String h0() {
        return "webviews_bar_finder";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BarFinderWebview)) return false;
        return true;
    }

    /**
     * A constant hash keeps hashCode consistent with equals, which treats all instances alike, so
     * instances act as one key in hash maps and sets.
     */
    @Override
    public int hashCode() {
        return 1745630286;
    }

    @Override
    public String toString() {
        return "BarFinder";
    }
}
