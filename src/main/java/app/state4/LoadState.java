package app.state4;

/**
 * The content a web page state was created for ({@link StateHolder}); {@link FailedState} when
 * there is none to load.
 */
public abstract class LoadState {
}
