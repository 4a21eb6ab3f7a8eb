// cache.InMemoryCache: the stories kit's in-memory cache (inner layer, not in the tree), emptied
// when memory runs low.
package cache

object InMemoryCache {
    private val entries = java.util.concurrent.ConcurrentHashMap<String, Any>()

    fun clear() {
        entries.clear()
    }
}
