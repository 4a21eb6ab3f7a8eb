/*
 * Holds five composable lambdas created once at class load, each wrapping one ContentLambda case
 * with a distinct integer key and the flag false.
 */
package app.ui.callbacks;

public abstract class TextStyles {

    /**
     * The fields map in order to ContentLambda FIRST through FIFTH.
     */
    public static final composable.ComposableLambda headingStyle = new composable.ComposableLambda(ContentLambda.FIRST, 1596343541, false);
    public static final composable.ComposableLambda bodyStyle = new composable.ComposableLambda(ContentLambda.SECOND, -707952754, false);
    public static final composable.ComposableLambda captionStyle = new composable.ComposableLambda(ContentLambda.THIRD, -1696712709, false);
    public static final composable.ComposableLambda labelStyle = new composable.ComposableLambda(ContentLambda.FOURTH, 1122258000, false);
    public static final composable.ComposableLambda buttonStyle = new composable.ComposableLambda(ContentLambda.FIFTH, -708844744, false);
}
