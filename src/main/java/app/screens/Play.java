/*
 * Singleton screen descriptor reporting "play" as both section and route, extending PropertyParser
 * directly.
 */
package app.screens;

import base.PropertyParser;

public final class Play extends PropertyParser {
    public static final Play INSTANCE = new Play();

    @Override
    public final String getSection() {
        return "play";
    }

    @Override
    public final String getRoute() {
        return "play";
    }

    /**
     * Equality is by type, so any Play equals INSTANCE.
     */
    public boolean equals(Object other) {
        return this == other || other instanceof Play;
    }

    public int hashCode() {
        return 710481279;
    }

    public String toString() {
        return "Play";
    }
}
