/*
 * Defines four ComposableLambda constants at class load. Each wraps a different SpacerItemContent
 * instance with its own fixed integer key and false as the third argument.
 */
package app.ui.menu;

import composable.ComposableLambda;

public abstract class ThemeStyles {
    public static final ComposableLambda defaultStyle;
    public static final ComposableLambda compactStyle;
    public static final ComposableLambda wideStyle;
    public static final ComposableLambda accentStyle;

    static {
        // Fields pair by position: spacerFirst goes to defaultStyle, spacerSecond to compactStyle,
        // spacerThird to wideStyle and spacerFourth to accentStyle; the four integer keys all
        // differ.
        SpacerItemContent spacerFirst = SpacerItemContent.spacerFirst;
        defaultStyle = new ComposableLambda(spacerFirst, 0x22120a4f, false);
        SpacerItemContent spacerSecond = SpacerItemContent.spacerSecond;
        compactStyle = new ComposableLambda(spacerSecond, 0x01fbc3cb, false);
        SpacerItemContent spacerThird = SpacerItemContent.spacerThird;
        wideStyle = new ComposableLambda(spacerThird, 0x036529cd, false);
        SpacerItemContent spacerFourth = SpacerItemContent.spacerFourth;
        accentStyle = new ComposableLambda(spacerFourth, 0xeb5474ea, false);
    }
}
