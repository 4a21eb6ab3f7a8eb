// zl.PreloadTag, zl.VideoPreloadService, zl.VideoPreFetcher: the stories kit's preloading of the
// videos of the pages about to show (inner layer, not in the tree; also imported as preload.*): a
// page registers under its tag and leaves when its view model is cleared.
package zl

interface PreloadTag

interface VideoPreloadService

class VideoPreFetcher : VideoPreloadService {
    private val registered = LinkedHashSet<PreloadTag>()

    fun register(tag: PreloadTag) {
        synchronized(registered) { registered += tag }
    }

    fun clear(tag: PreloadTag) {
        synchronized(registered) { registered -= tag }
    }

    fun unregister(tag: PreloadTag) = clear(tag)
}
