/*
 * Runs when a view model is cleared: ViewModelFactory registers ensureEmptyOnMainThread as a
 * closeable, and it throws unless it runs on the main thread with closeables empty.
 */
package app.viewmodel;

import android.os.Looper;

import g60.b_2;

import java.util.HashSet;
import java.util.Iterator;

import security.CollectionHashUtils;

public final class CloseableRegistry {
    public final HashSet closeables;

    public CloseableRegistry() {
        this.closeables = new HashSet<>();
    }

    public final void ensureEmptyOnMainThread() {
        // Cache the main thread on first use
        if (b_2.a_5 == null) {
            // The main thread is cached in the shared b_2.a_5 field, so later calls skip the
            // Looper lookup.
            b_2.a_5 = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != b_2.a_5) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = this.closeables.iterator();
        if (iterator.hasNext()) {
            throw CollectionHashUtils.i(iterator);
        }
    }
}
