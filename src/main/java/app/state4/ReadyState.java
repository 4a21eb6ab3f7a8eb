/*
 * Stateless view state with one shared instance; StateHolder uses it as the initial load state.
 */
package app.state4;

public final class ReadyState extends ViewState {
    public static final ReadyState instance = new ReadyState();
}
