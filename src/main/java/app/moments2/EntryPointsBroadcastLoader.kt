/*
 * Loads moments for one entry through MomentsRepository, using a fixed broadcaster id and
 * read-status ordering. On success it prefetches playables for the widget models built from the
 * list, then hands the list to the callback on the main thread. On failure it hands null to the
 * callback. The repository call runs on whatever dispatcher invokes the loader, and only the
 * callback is moved to Dispatchers.Main.
 */
package app.moments2

import app.init.Prefetcher
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.RemoteFailure
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import moments.widgets.MomentWidgetMapper

private class EntryPointsBroadcastLoader(
    private val dataSourceType: BlazeDataSourceType,
    private val entryId: String,
    private val callback: (List<MomentModel>?) -> Unit
) {
    suspend operator fun invoke() {
        val response = MomentsRepository.getMoments(
            dataSourceType = dataSourceType,
            entryId = entryId,
            broadcasterId = "entry_points_broadcast_id",
            shouldOrderWidgetByReadStatus = true,
        )

        when (response) {
            is BlazeInternalRemoteResponseSuccess -> {
                // The unchecked cast assumes a success from this source always holds a list of
                // MomentModel.
                val momentsInfo = response.value as List<MomentModel>
                // Prefetching is requested before the callback runs, so it is issued for every
                // successful list whatever the caller does with it.
                Prefetcher.prefetchPlayables(MomentWidgetMapper.mapToWidgetModels(momentsInfo))
                withContext(Dispatchers.Main) { callback(momentsInfo) }
            }
            is RemoteFailure -> {
                withContext(Dispatchers.Main) { callback(null) }
            }
        }
    }
}
