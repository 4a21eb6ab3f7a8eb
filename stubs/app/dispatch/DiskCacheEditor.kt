// app.dispatch.DiskCacheEditor: the disk cache's editor of one entry (Coil's DiskLruCache.Editor):
// diskcache/CacheEntry keeps the entry's current one (an entry being edited gives no snapshot);
// app/sink's SynchronizedFlushSink releases it (the editor's detach) when a write to the entry fails.
package app.dispatch

import diskcache.CacheEntry
import storage.FilePath

class DiskCacheEditor(@JvmField val entry: CacheEntry) {
    /** Detaches this editor from its entry: the entry's dirty files are deleted and it is free again. */
    fun release() {
        if (entry.currentEditor === this) {
            for (file in entry.dirtyFiles) {
                entry.cache.fileSystem.delete(file as FilePath)
            }
            entry.currentEditor = null
        }
    }
}
