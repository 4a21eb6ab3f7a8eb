// app.dispatch.ListenerRegistry: the disk cache's editor of one entry (Coil's DiskLruCache.Editor),
// under the name the decompiled code uses: diskcache/CacheEntry keeps the entry's current one (an
// entry being edited gives no snapshot).
package app.dispatch

class ListenerRegistry
