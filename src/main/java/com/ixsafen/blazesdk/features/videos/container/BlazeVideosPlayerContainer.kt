package com.ixsafen.blazesdk.features.videos.container

import app.init.Prefetcher
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.ResultBase
import app.video.datasource.VideoRepository
import app.videos.toUiModels
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * The videos player's container; for now only the companion's default handler of a prepare
 * result, which the app's callbacks hand their results to.
 */
class BlazeVideosPlayerContainer {

    companion object {
        /**
         * Prepares a player's videos: those of [dataSourceType], fetched and stored under
         * [cacheKey] (unread ones first with [shouldOrderByReadStatus]) as a preparing call, and
         * with [allowPrefetch] the first of them, as many as [cachingLevel] says, prefetched.
         */
        suspend fun internalPrepareVideos(
            dataSourceType: BlazeDataSourceType,
            cacheKey: String,
            cachingLevel: BlazeCachingLevel?,
            allowPrefetch: Boolean,
            shouldOrderByReadStatus: Boolean,
        ): ResultBase {
            val result = VideoRepository.getVideos(dataSourceType, cacheKey, null, true, shouldOrderByReadStatus, isPreparingCall = true)
            if (allowPrefetch && result is BlazeInternalRemoteResponseSuccess) {
                @Suppress("UNCHECKED_CAST")
                val playables = (result.value as List<VideoModel>).toUiModels()
                Prefetcher.prefetchPlayables(playables, cachingLevel ?: BlazeSDK.cachingLevel)
            }
            return result
        }

        /**
         * A success needs nothing more; an error goes to the SDK's global catcher with its message.
         */
        @JvmStatic
        fun handleResult(result: BlazeResult<*>) {
            if (result is BlazeResult.Error) {
                BlazeSDK.globalThrowableCatcher(
                    result.cause ?: IllegalStateException(result.message),
                    "${result.domain}: ${result.reason}: ${result.message}",
                )
            }
        }
    }
}
