/*
 * Singleton route whose i0 and h0 both return "webviews_all_stats", with type-only equality and a
 * fixed hash, so any instance matches INSTANCE.
 */
package app.routes;

import com.bumptech.glide.RouteBase;

/**
 * Route {@code webviews_all_stats}.
 */
public final class AllStatsWebview extends RouteBase {

    /**
     * Singleton instance
     */
    public static final AllStatsWebview INSTANCE = new AllStatsWebview();

    @Override
    public String i0() {
        return "webviews_all_stats";
    }

    @Override
    public String h0() {
        return "webviews_all_stats";
    }

    /**
     * Any AllStatsWebview equals any other, so a second instance built through the implicit
     * constructor still matches INSTANCE.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AllStatsWebview)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 712126121;
    }

    @Override
    public String toString() {
        return "AllStats";
    }
}
