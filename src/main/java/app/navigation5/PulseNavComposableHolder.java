/*
 * Wraps the navigation content singleton in one static composable lambda.
 */
package app.navigation5;

import composable.ComposableLambda;

public abstract class PulseNavComposableHolder {
    public static final ComposableLambda COMPOSABLE_LAMBDA = new ComposableLambda(PulseNavComposable.INSTANCE, -1592377560, false);
}
