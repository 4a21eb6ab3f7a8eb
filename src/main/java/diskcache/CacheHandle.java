/*
 * Builds a DiskCache from a size limit, file store, directory and I/O dispatcher, and keeps that
 * file store beside the cache.
 */
package diskcache;

import dispatchers.CoroutineDispatcher;

import storage.FilePath;
import storage.FileStore;

public final class CacheHandle {
    public final DiskCache cache;
    public final FileStore fileSystem;

    public CacheHandle(long maxSize, FileStore fileSystem, FilePath directory, CoroutineDispatcher ioDispatcher) {
        this.fileSystem = fileSystem;
        this.cache = new DiskCache(maxSize, fileSystem, directory, ioDispatcher);
    }
}
