package app.sink;

import app.dispatch.ListenerRegistry;

import diskcache.DiskCache;

import okio.Sink;

/**
 * Wraps a sink so that draining releases the registry while holding the monitor of the given
 * buffer.
 */
public final class SynchronizedFlushSink extends WrappingSink {
    public final DiskCache lock;
    public final ListenerRegistry buffer;

    public SynchronizedFlushSink(Sink sink, DiskCache lock, ListenerRegistry buffer) {
        super(sink);
        this.lock = lock;
        this.buffer = buffer;
    }

    @Override
    public final void drain() {
        DiskCache lock = this.lock;
        ListenerRegistry buffer = this.buffer;
        // Releasing under the buffer's monitor keeps it from interleaving with other code that
        // synchronizes on the same buffer.
        synchronized (lock) {
            buffer.release();
        }
    }
}
