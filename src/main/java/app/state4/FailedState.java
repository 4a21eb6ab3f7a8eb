/*
 * Stateless failed load state with one shared instance to reuse.
 */
package app.state4;

public final class FailedState extends LoadState {
    public static final FailedState instance = new FailedState();
}
