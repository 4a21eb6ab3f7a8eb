/*
 * Exposes one ComposableLambda constant that wraps ComposeLambda.BASE with a fixed integer key and
 * false.
 */
package app.ui4;

import composable.ComposableLambda;

public abstract class ColorDefaults {
    public static final ComposableLambda defaultColors;

    static {
        ComposeLambda composeLambda = ComposeLambda.BASE;
        defaultColors = new ComposableLambda(composeLambda, 0xb3542397, false);
    }
}
