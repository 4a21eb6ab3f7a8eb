package app.sink;

import app.dispatch.DiskCacheEditor;

import diskcache.DiskCache;

import okio.Sink;

/**
 * Wraps a sink so that draining releases the editor while holding the monitor of the given
 * cache.
 */
public final class SynchronizedFlushSink extends WrappingSink {
    public final DiskCache lock;
    public final DiskCacheEditor editor;

    public SynchronizedFlushSink(Sink sink, DiskCache lock, DiskCacheEditor editor) {
        super(sink);
        this.lock = lock;
        this.editor = editor;
    }

    @Override
    public final void drain() {
        DiskCache lock = this.lock;
        DiskCacheEditor editor = this.editor;
        // Releasing under the cache's monitor keeps it from interleaving with other code that
        // synchronizes on the same cache.
        synchronized (lock) {
            editor.release();
        }
    }
}
