package app.actions;

public abstract class TabTextStyles {
    /**
     * Each style pairs a content lambda with a fixed integer key; changing a key detaches the
     * style from its identity.
     */
    public static final i1.c_2 primaryTextStyle = new i1.c_2(ContentLambda.ZERO, -1246298865, false);
    public static final i1.c_2 secondaryTextStyle = new i1.c_2(ContentLambda.ONE, -1713496801, false);
    public static final i1.c_2 tertiaryTextStyle = new i1.c_2(ContentLambda.TWO, 1229621259, false);
    public static final i1.c_2 accentTextStyle = new i1.c_2(ContentLambda.THREE, 1648046182, false);
}
