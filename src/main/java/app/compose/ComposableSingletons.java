/*
 * Holds three ComposableLambda values that are built once when the class loads. Each wraps one of
 * the ComposeLambda singletons with its own fixed int key and the flag false. The class is
 * abstract and serves only as a holder.
 */
package app.compose;

import composable.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda LAMBDA_1;
    public static final ComposableLambda LAMBDA_2;
    public static final ComposableLambda LAMBDA_3;

    static {
        ComposeLambda composeLambda = ComposeLambda.INSTANCE_0;
        LAMBDA_1 = new ComposableLambda(composeLambda, 1914071124, false);
        LAMBDA_2 = new ComposableLambda(ComposeLambda.INSTANCE_1, 1254714926, false);
        LAMBDA_3 = new ComposableLambda(ComposeLambda.INSTANCE_2, 53809804, false);
    }
}
