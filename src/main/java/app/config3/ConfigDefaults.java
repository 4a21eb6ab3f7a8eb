/*
 * Holds one constant, DEFAULT_VALUE, which the static initializer sets to zero.
 */
package app.config3;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConfigDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ConcurrentHashMap<>();
    }
}
