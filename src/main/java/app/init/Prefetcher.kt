/*
 * Picks the media to warm up for upcoming playback and hands it to VideoCacheStore. Image URLs (a
 * video's loading image or an image item's URL) go to cacheFullVideos, and video summaries go to
 * cachePartialVideos. prefetchPlaylists turns playlists into playables and then calls
 * prefetchPlayables.
 */
package app.init

import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.BlazePlaylist
import content.show.Cacheable
import content.show.ContentPlaceholder
import content.show.PlayableItem
import content.show.toItemSummary

object Prefetcher {
    /**
     * @param cachingLevel its [BlazeCachingLevel.d] is how many playables are prefetched
     */
     fun prefetchPlayables(
        playables: List<PlayableItem>,
        cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    ) {

        if (playables.isNotEmpty()) {
            try {
                //fetch n first items, video + images
                val videoItems = mutableListOf<Cacheable?>()
                val imagesUrls = mutableListOf<String?>()

                // Only the leading entries are used, fewer if the list is shorter. Placeholders
                // add nothing, and null image URLs stay in the list unchanged.
                playables.take(cachingLevel.d).forEach { playable ->
                    when (val content = playable.content) {
                        is PlayableItem.Content.Video -> {
                            imagesUrls.add(content.loadingImageUrl)
                            videoItems.add(playable.toItemSummary())
                        }

                        is PlayableItem.Content.Image -> imagesUrls.add(content.urlString)
                        is ContentPlaceholder -> Unit
                    }
                }

                // With no application context the image step is skipped, but partial video caching
                // below still runs.
                BlazeSDK.application?.let { context ->
                    VideoCacheStore.cacheFullVideos(imagesUrls, context)
                }

                VideoCacheStore.cachePartialVideos(
                    videoItems.filterNotNull(),
                )
            } catch (e: Throwable) {
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
    }

    /**
     * @param cachingLevel its [BlazeCachingLevel.d] is how many playlists are taken, and how many playables are prefetched
     */
    fun prefetchPlaylists(
        playlists: List<BlazePlaylist>,
        cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel
    ) {
        // A playlist with no last-playing playable drops out after the cut, so taking 3 playlists
        // where one has none yields 2 playables; the second take in prefetchPlayables then removes
        // nothing.
        prefetchPlayables(playlists.take(cachingLevel.d).mapNotNull { it.lastPlayingPlayable }, cachingLevel)
    }
}
