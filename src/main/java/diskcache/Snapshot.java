/*
 * A read handle on a CacheEntry that gives its hold back exactly once. The closed flag makes
 * repeated close calls do nothing.
 */
package diskcache;

import java.io.Closeable;

public final class Snapshot implements Closeable {
    public final CacheEntry entry;
    public boolean closed;
    public final DiskCache cache;

    public Snapshot(DiskCache cache, CacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        closed = true;

        DiskCache diskCache = this.cache;

        // The count is changed under the cache's lock. With two snapshots open, closing one leaves
        // 1 and keeps the entry; the last close on a dirty entry removes it.
        synchronized (diskCache) {
            CacheEntry cacheEntry = this.entry;
            int n = cacheEntry.openSnapshots - 1;
            cacheEntry.openSnapshots = n;
            if (n == 0 && cacheEntry.dirty) {
                diskCache.removeEntry(cacheEntry);
            }
        }
    }
}
