// zl.Prefetcher, zl.PrefetchManager: the stories kit's queue of the stories whose pages preload
// (inner layer, not in the tree); a story view model leaves it when it is cleared.
package zl

interface Prefetcher

class PrefetchManager {
    val prefetchQueue = PrefetchQueue()
}

class PrefetchQueue {
    private val queued = LinkedHashSet<Prefetcher>()

    fun add(prefetcher: Prefetcher) {
        synchronized(queued) { queued += prefetcher }
    }

    fun cancel(prefetcher: Prefetcher) {
        synchronized(queued) { queued -= prefetcher }
    }
}
