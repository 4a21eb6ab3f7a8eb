package disposable;

import reactive.Disposable;

/**
 * Both constants are no-ops; dispose never changes state.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE,
    NEVER;

    @Override
    public final void dispose() {
    }
}
