/*
 * Holds one shared ComposableLambda that wraps the back-arrow singleton under a fixed integer key.
 */
package app.match;

import composable.ComposableLambda;

public abstract class ComposableCache {

    public static final ComposableLambda ArrowIconLambda = new ComposableLambda(
            BackArrowIcon.INSTANCE,
            1602956889,
            false
    );

}
