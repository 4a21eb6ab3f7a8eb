/*
 * Stateless view state with one shared instance, holding no data.
 */
package app.state4;

public final class IdleState extends ViewState {
    public static final IdleState instance = new IdleState();
}
