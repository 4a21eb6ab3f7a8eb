/*
 * Holds one shared ComposableLambda wrapping NavComposable.INSTANCE, built once at class load.
 */
package app.navigation8;

public abstract class ComposableCache {
    public static final composable.ComposableLambda navLambda =
            new composable.ComposableLambda(NavComposable.INSTANCE, 517953494, false);
}
