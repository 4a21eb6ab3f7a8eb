/*
 * Wraps each of the three NavComposableLambda singletons in a ComposableLambda with its own fixed
 * key, giving one ready body per destination.
 */
package app.navigation3;

import composable.ComposableLambda;

public abstract class NavComposables {


    public static final ComposableLambda firstTabLambda = new ComposableLambda(NavComposableLambda.FIRST, 1678911037, false);

    public static final ComposableLambda secondTabLambda = new ComposableLambda(NavComposableLambda.SECOND, -545289164, false);
    public static final ComposableLambda thirdTabLambda = new ComposableLambda(NavComposableLambda.THIRD, -281592139, false);
}
