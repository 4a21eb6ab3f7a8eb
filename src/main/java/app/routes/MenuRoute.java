/*
 * Route "more_main" with h0 equal to i0, extending RouteBase directly; type-only equality and a
 * fixed hash make every MenuRoute interchangeable.
 */
package app.routes;

import com.bumptech.glide.RouteBase;

/**
 * Route {@code more_main}.
 */
public final class MenuRoute extends RouteBase {

    /**
     * Singleton instance
     */
    public static final MenuRoute INSTANCE = new MenuRoute();

    @Override
    public String i0() {
        return "more_main";
    }

    @Override
    public String h0() {
        return "more_main";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MenuRoute)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1166583286;
    }

    /**
     * The label "Menu" differs from the "more_main" name that i0 reports.
     */
    @Override
    public String toString() {
        return "Menu";
    }
}
