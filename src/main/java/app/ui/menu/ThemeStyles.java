package app.ui.menu;

import app.scaffold.c_2;

public abstract class ThemeStyles {
    public static final c_2 defaultStyle;
    public static final c_2 compactStyle;
    public static final c_2 wideStyle;
    public static final c_2 accentStyle;

    static {
        // Each of the four styles pairs one SpacerItemContent instance with its own constant, and
        // all are built once at class load with the flag false.
        SpacerItemContent spacerFirst = SpacerItemContent.spacerFirst;
        defaultStyle = new c_2(spacerFirst, 0x22120a4f, false);
        SpacerItemContent spacerSecond = SpacerItemContent.spacerSecond;
        compactStyle = new c_2(spacerSecond, 0x01fbc3cb, false);
        SpacerItemContent spacerThird = SpacerItemContent.spacerThird;
        wideStyle = new c_2(spacerThird, 0x036529cd, false);
        SpacerItemContent spacerFourth = SpacerItemContent.spacerFourth;
        accentStyle = new c_2(spacerFourth, 0xeb5474ea, false);
    }
}
