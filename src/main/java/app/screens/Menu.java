/*
 * Singleton screen descriptor reporting "more_main" as both section and route, extending
 * PropertyParser directly.
 */
package app.screens;

import base.PropertyParser;

public final class Menu extends PropertyParser {
    public static final Menu INSTANCE = new Menu();

    @Override
    public final String getSection() {
        return "more_main";
    }

    @Override
    public final String getRoute() {
        return "more_main";
    }

    public boolean equals(Object other) {
        return this == other || other instanceof Menu;
    }

    public int hashCode() {
        return 710385578;
    }

    /**
     * Label "Menu" differs from the "more_main" route string.
     */
    public String toString() {
        return "Menu";
    }
}
