/*
 * Singleton screen descriptor whose section and route are both "webviews_bar_finder", extending
 * PropertyParser directly instead of WatchBase.
 */
package app.screens;

import base.PropertyParser;

public final class BarFinder extends PropertyParser {
    /**
     * Shared instance; equality is by type with a constant hash, so any other BarFinder matches
     * it.
     */
    public static final BarFinder INSTANCE = new BarFinder();

    @Override
    public final String getSection() {
        return "webviews_bar_finder";
    }

    @Override
    public final String getRoute() {
        return "webviews_bar_finder";
    }

    public boolean equals(Object other) {
        return this == other || other instanceof BarFinder;
    }

    public int hashCode() {
        return -1281985874;
    }

    public String toString() {
        return "BarFinder";
    }
}
