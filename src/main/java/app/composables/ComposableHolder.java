/*
 * Keeps two static composable lambdas built once: one wraps the full tournament pool header and
 * one the alternate header, each with its own fixed key.
 */
package app.composables;

import composable.ComposableLambda;

public abstract class ComposableHolder {
    public static final ComposableLambda defaultHeaderLambda = new ComposableLambda(TournamentPoolHeader.FULL_HEADER, -2128598057, false);
    public static final ComposableLambda altHeaderLambda = new ComposableLambda(TournamentPoolHeader.ALT_HEADER, 578164828, false);
}
