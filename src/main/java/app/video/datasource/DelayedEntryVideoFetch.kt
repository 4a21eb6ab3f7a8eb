/*
 * Waits the given delay, then looks up the stored info for one entry and, when found, asks the
 * video repository to fetch that entry's videos using the stored data source, broadcaster and
 * ordering flag. Every throwable goes to the SDK's global catcher instead of being thrown.
 */
package app.video.datasource

import app.videos.VideosInfo
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.delay

class DelayedEntryVideoFetch(
    private val delayMs: Long,
    private val entryId: String
) {
    suspend operator fun invoke() {
        try {
            delay(delayMs)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
            return
        }

        try {
            // A failed lookup and a value that is not VideosInfo both become null, so no fetch
            // happens.
            val info = runCatching<Any?> {
                VideoRepository.videosInfoByEntryId[entryId]
            }.onFailure { seedError ->
                BlazeSDK.globalThrowableCatcher.invoke(seedError, null)
            }.getOrNull() as? VideosInfo

            if (info != null) {
                VideoRepository.getVideos(
                    type = info.dataSource,
                    entryId = entryId,
                    broadcasterId = info.broadcasterId,
                    shouldOrderWidgetByReadStatus = info.shouldOrderWidgetByReadStatus,
                )
            }
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }
}
