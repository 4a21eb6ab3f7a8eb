/*
 * Fetches one entry's videos with read-status ordering and a fixed broadcaster id, prefetches
 * their playables, and hands the list to the callback on the main dispatcher. A remote failure
 * delivers null instead, and any other result type never calls the callback.
 */
package app.video.datasource

import app.init.Prefetcher
import app.videos.toUiModels
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.RemoteFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchEntryPointsBroadcast(
    private val type: BlazeDataSourceType,
    private val entryId: String,
    private val callback: (List<*>?) -> Unit
) {
    suspend operator fun invoke() {
        when (val response = VideoRepository.getVideos(
            type,
            entryId,
            "entry_points_broadcast_id",
            shouldOrderWidgetByReadStatus = true
        )) {
            is BlazeInternalRemoteResponseSuccess -> {
                // The success value is taken to be a list of VideoModel without a check.
                @Suppress("UNCHECKED_CAST")
                val items = response.value as List<VideoModel>
                Prefetcher.prefetchPlayables(items.toUiModels())
                withContext(Dispatchers.Main) {
                    callback(items)
                }
            }
            is RemoteFailure -> {
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            }
            else -> Unit
        }
    }
}
