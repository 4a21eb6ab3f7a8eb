package diskcache

import dispatchers.CoroutineDispatcher
import storage.FilePath
import storage.FileStore

/**
 * The disk LRU cache whose entries ([CacheEntry]), read handles ([Snapshot]) and sink this package
 * holds: at most [maxSize] bytes of files in [directory] on [fileSystem].
 */
class DiskCache(
    val maxSize: Long,
    @JvmField val fileSystem: FileStore,
    @JvmField val directory: FilePath,
    val ioDispatcher: CoroutineDispatcher,
) {
    /** The entries by key, least recently used first. */
    val entries = LinkedHashMap<String, CacheEntry>(0, 0.75f, true)

    /** The bytes the entries' clean files hold. */
    var size = 0L
        private set

    /** Set when a write to the cache's journal failed (app/sink's ClosingSink). */
    @JvmField
    var failed = false

    /**
     * Drops [entry]. While a snapshot still reads it, it is only marked dirty and goes when the last
     * one closes ([Snapshot.close]); else its clean files are deleted and their bytes leave [size].
     */
    @Synchronized
    fun removeEntry(entry: CacheEntry): Boolean {
        if (entry.openSnapshots > 0) {
            entry.dirty = true
            return true
        }
        for (i in entry.sizes.indices) {
            fileSystem.delete(entry.cleanFiles[i] as FilePath)
            size -= entry.sizes[i]
            entry.sizes[i] = 0
        }
        entries.remove(entry.key)
        return true
    }
}
