/*
 * Singleton screen descriptor that reports "webviews_all_stats" as both its section and its route,
 * extending PropertyParser directly.
 */
package app.screens;

import base.PropertyParser;

public final class AllStats extends PropertyParser {
    /**
     * Shared instance; equals compares by type and the hash is fixed, so any AllStats matches it.
     */
    public static final AllStats INSTANCE = new AllStats();

    @Override
    public final String getSection() {
        return "webviews_all_stats";
    }

    @Override
    public final String getRoute() {
        return "webviews_all_stats";
    }

    public boolean equals(Object other) {
        return this == other || other instanceof AllStats;
    }

    public int hashCode() {
        return 2138481737;
    }

    public String toString() {
        return "AllStats";
    }
}
