// storage.StreamHandle: an open okio stream of the disk cache (diskcache/CloseableHolder closes it),
// under the name the decompiled code uses.
package storage

interface StreamHandle : java.io.Closeable {
    override fun close()
}
