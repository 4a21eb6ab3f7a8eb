package app.ui4;

import app.scaffold.c_2;

public abstract class ColorDefaults {
    public static final c_2 defaultColors;

    static {
        ComposeLambda composeLambda = ComposeLambda.BASE;
        // Built once when the class loads, with the flag argument false.
        defaultColors = new c_2(composeLambda, 0xb3542397, false);
    }
}
