/*
 * Wraps the three shared TabContentRenderer instances, kinds 0 to 2, in ComposableLambda objects,
 * each with its own fixed key.
 */
package app.watch;

public abstract class TabContentComposables {

    public static final composable.ComposableLambda firstComposable = new composable.ComposableLambda(TabContentRenderer.first, -1774286795, false);
    public static final composable.ComposableLambda secondComposable = new composable.ComposableLambda(TabContentRenderer.second, -1067861311, false);
    public static final composable.ComposableLambda thirdComposable = new composable.ComposableLambda(TabContentRenderer.third, 999172062, false);
}
