/*
 * Wraps each of the six shared NavScreenRenderer instances in a ComposableLambda with its own
 * fixed integer key. Callers can use a screen body as a composable without building new objects,
 * and the order follows renderer kinds 0 to 5.
 */
package app.navigation;

public abstract class NavScreenComposables {

    public static final composable.ComposableLambda firstComposable = new composable.ComposableLambda(NavScreenRenderer.first, -770943914, false);
    public static final composable.ComposableLambda secondComposable = new composable.ComposableLambda(NavScreenRenderer.second, -1298298625, false);
    public static final composable.ComposableLambda thirdComposable = new composable.ComposableLambda(NavScreenRenderer.third, -1691297570, false);
    public static final composable.ComposableLambda fourthComposable = new composable.ComposableLambda(NavScreenRenderer.fourth, -2084296515, false);
    public static final composable.ComposableLambda fifthComposable = new composable.ComposableLambda(NavScreenRenderer.fifth, 1817671836, false);
    public static final composable.ComposableLambda sixthComposable = new composable.ComposableLambda(NavScreenRenderer.sixth, 1424672891, false);
}
