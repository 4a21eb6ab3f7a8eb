/*
 * Reads the io.ktor.development system property once, at class load. If it is absent or is not
 * "true" in any case, development mode is off.
 */
package app.http2;

public abstract class DevelopmentMode {
    public static final boolean isDevelopmentMode;

    static {
        boolean enabled;
        String property = System.getProperty("io.ktor.development");
        if (property != null) {
            enabled = Boolean.parseBoolean(property);
        } else {
            enabled = false;
        }
        isDevelopmentMode = enabled;
    }
}
