/*
 * Exposes four shared composable lambdas, each pairing one ContentLambda constant (ZERO to THREE)
 * with its own distinct integer key and a false flag. As static finals, they are created once when
 * the class loads.
 */
package app.actions;

public abstract class TabTextStyles {
    public static final composable.ComposableLambda primaryTextStyle = new composable.ComposableLambda(ContentLambda.ZERO, -1246298865, false);
    public static final composable.ComposableLambda secondaryTextStyle = new composable.ComposableLambda(ContentLambda.ONE, -1713496801, false);
    public static final composable.ComposableLambda tertiaryTextStyle = new composable.ComposableLambda(ContentLambda.TWO, 1229621259, false);
    public static final composable.ComposableLambda accentTextStyle = new composable.ComposableLambda(ContentLambda.THREE, 1648046182, false);
}
