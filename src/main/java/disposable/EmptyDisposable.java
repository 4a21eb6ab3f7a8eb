/*
 * Two disposables that do nothing when disposed; INSTANCE reports itself disposed, and NEVER never
 * does.
 */
package disposable;

import io.reactivex.disposables.Disposable;

public enum EmptyDisposable implements Disposable {
    INSTANCE,
    NEVER;

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return this == INSTANCE;
    }
}
