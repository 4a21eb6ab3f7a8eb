/*
 * Waits the given delay, then fetches moments for an entry using the data source, broadcaster and
 * ordering saved in MomentsRepository.momentsInfoById. A throwable from any stage goes to
 * BlazeSDK.globalThrowableCatcher instead of propagating, and the result of getMoments is
 * discarded.
 */
package app.moments2

import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.delay

internal class FetchMomentsByEntryIdCoroutine(
    private val delayMillis: Long,
    private val entryId: String,
) {
    suspend operator fun invoke() {
        // If the delay throws, for example when the coroutine is cancelled, onSuccess never runs
        // and no fetch happens.
        runCatching { delay(delayMillis) }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }
            .onSuccess {
                // Fetch moments
                runCatching {
                    val momentsInfo = runCatching {
                        MomentsRepository.momentsInfoById[entryId]
                    }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }.getOrNull() ?: return

                    MomentsRepository.getMoments(
                        dataSourceType = momentsInfo.dataSource,
                        entryId = entryId,
                        broadcasterId = momentsInfo.broadcasterId,
                        shouldOrderWidgetByReadStatus = momentsInfo.shouldOrderWidgetByReadStatus,
                    )
                }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }
            }
    }
}
