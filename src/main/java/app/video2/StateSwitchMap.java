/*
 * Filled once at class load: an int array with one entry per ContentType value. Every entry is 0
 * except a single slot set to 1.
 */
package app.video2;

import states.ContentType;

// Lookup table for switches over ContentType.
public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$states$ContentType;

    static {
        int[] map = new int[ContentType.values().length];
        try {
            map[4] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$states$ContentType = map;
    }
}
