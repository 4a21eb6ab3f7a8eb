// Stand-in for the video-stories kit's moments player container (not in the tree): only the
// members the app calls, the default completion of the container's calls, which leaves the result
// unused, and the preparing of a player's moments (through the app's moments repository).
package com.ixsafen.blazesdk.features.moments.container

import app.init.Prefetcher
import app.moments2.MomentsRepository
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.ResultBase
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult
import moments.widgets.MomentWidgetMapper

class BlazeMomentsPlayerContainer {
    companion object {
        @JvmStatic
        fun a(result: BlazeResult<*>) = Unit

        /**
         * Prepares a player's moments: those of [dataSourceType], fetched and stored under
         * [cacheKey] (unread ones first with [shouldOrderByReadStatus]), and with [allowPrefetch]
         * the first of them, as many as [cachingLevel] says, prefetched.
         */
        suspend fun internalPrepareMoments(
            dataSourceType: BlazeDataSourceType,
            cacheKey: String,
            cachingLevel: BlazeCachingLevel?,
            allowPrefetch: Boolean,
            shouldOrderByReadStatus: Boolean,
        ): ResultBase {
            val result = MomentsRepository.getMoments(dataSourceType, cacheKey, cacheKey, true, shouldOrderByReadStatus)
            if (allowPrefetch && result is BlazeInternalRemoteResponseSuccess) {
                Prefetcher.prefetchPlayables(
                    MomentWidgetMapper.mapToWidgetModels(MomentsRepository.getMoments(cacheKey)),
                    cachingLevel ?: BlazeSDK.cachingLevel,
                )
            }
            return result
        }
    }
}
