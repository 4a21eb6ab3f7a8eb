/*
 * Marks an AtomicReference slot as finally disposed by swapping in the DISPOSED singleton and
 * disposing whatever the slot held before, and sets a slot only once. DISPOSED reports itself as
 * disposed and does nothing when disposed, so it can stay in a slot as a marker.
 */
package disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isDisposed() {
        return true;
    }

    public static void dispose(AtomicReference atomicReference) {
        Disposable current = (Disposable) atomicReference.get();
        Disposable disposed = DISPOSED;
        // The plain read skips the swap when the slot is already DISPOSED; getAndSet then lets
        // only one caller receive the previous value to dispose.
        if (current != disposed) {
            current = (Disposable) atomicReference.getAndSet(disposed);
            if (current != disposed && current != null) {
                current.dispose();
            }
        }
    }

    public static boolean set(AtomicReference current, Disposable next) {
        ObjectHelper.requireNonNull(next, "d is null");
        while (true) {
            if (current.compareAndSet(null, next)) {
                return true;
            }
            // A non-null slot holds either DISPOSED or an earlier disposable: next is disposed in
            // both cases, and an error is reported only in the second. If the slot went back to
            // null between the two reads, the loop tries again.
            if (current.get() != null) {
                next.dispose();
                if (current.get() != DISPOSED) {
                    RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
                }
                return false;
            }
        }
    }
}
