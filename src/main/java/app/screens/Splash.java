/*
 * Singleton screen descriptor reporting "splash" as both section and route, extending
 * PropertyParser directly.
 */
package app.screens;

import base.PropertyParser;

public final class Splash extends PropertyParser {
    public static final Splash INSTANCE = new Splash();

    @Override
    public final String getSection() {
        return "splash";
    }

    @Override
    public final String getRoute() {
        return "splash";
    }

    /**
     * Equality is by type, so any Splash equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof Splash;
    }

    public int hashCode() {
        return -37401102;
    }

    public String toString() {
        return "Splash";
    }
}
