package app.state4;

/**
 * The loading state of a web page: {@link ReadyState} before loading, {@link LoadingState} with
 * its progress, {@link IdleState} once finished.
 */
public abstract class ViewState {
}
