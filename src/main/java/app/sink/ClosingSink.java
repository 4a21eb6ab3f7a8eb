/*
 * Sink wrapper whose drain marks the owning disk cache as failed; the flag is shared state on that
 * cache.
 */
package app.sink;

import diskcache.DiskCache;

import okio.Sink;

public final class ClosingSink extends WrappingSink {
    public final DiskCache owner;

    public ClosingSink(Sink sink, DiskCache owner) {
        super(sink);
        this.owner = owner;
    }

    @Override
    public final void drain() {
        DiskCache owner = this.owner;
        Thread.holdsLock(owner);
        owner.failed = true;
    }
}
