/*
 * Prepares a player for an entry point. The data source is checked first, and an invalid one is
 * reported and handed to the callback. If videos are already cached under the prepared key, they
 * are sorted and used to prepare the player. Otherwise videos are fetched, and the outcome is
 * turned into a prepared player, a no-results error or a failure result. Each result reaches the
 * caller only through the single callback passed in.
 */
package app.datasource

import app.blaze.ui.ActionLambda
import app.network.errors.BlazeInternalError
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.network.errors.RemoteFailure
import app.refresh.ScreenUtils
import app.video.datasource.VideoRepository
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.validateDataSource
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.ixsafen.blazesdk.shared.results.ErrorReason
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import filter.DataSourceOrigin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.reportError

class EntryPointPrepareLambda(
    private val dataSourceType: BlazeDataSourceType,
    private val style: BlazeVideosPlayerStyle,
    private val trigger: EventStartTrigger,
    private val callback: (Any?) -> Any?,
) {
    /**
     * Any exception from validation ends the call here, so nothing is read from the cache or
     * fetched for a rejected data source.
     */
    suspend operator fun invoke() {
                try {
                    validateDataSource(dataSourceType, DataSourceOrigin.ENTRYPOINT)
                } catch (e: Exception) {
                    val reason = BlazeInternalError(
                        errorDomain = ErrorDomain.ENTRY_POINT,
                        errorReason = ErrorReason.INVALID_DATA_SOURCE_TYPE_PROVIDED,
                        message = e.message ?: "data source is invalid",
                    )
                    // The error is reported first, and then the callback receives the original
                    // exception through InvalidDataSourceLambda.
                    TvVendorConsentFragment.reportError(reason)

                    // Callback delivery is switched to the main dispatcher here and in the later
                    // error paths, while the rest of the method runs on the caller's context.
                    withContext(Dispatchers.Main) {
                        InvalidDataSourceLambda(
                            callback = callback,
                            invalidDataSourceException = e,
                        ).invoke()
                    }
                    // Without this return, execution would go on to the cache lookup and fetch
                    // with the data source that was just rejected.
                    return
                }

        // The prepared key appends the literal "prepare", so a representation of "x" gives
        // "xprepare". This keeps prepared videos apart from the plain "x" key used after a fetch.
        val preparedPlayerKey = dataSourceType.stringRepresentation + "prepare"
        val defaultStoriesProxy = dataSourceType.stringRepresentation
        val preparedVideos = VideoRepository.getCachedVideos(preparedPlayerKey)
        // The result of blazeDeepCopy, not style itself, is what both preparePlayer calls receive.
        val styleCopy = style.blazeDeepCopy()

                // IF VIDEOS ALREADY EXISTS - PROCEED WITH PREPARED VIDEOS
                if (preparedVideos.isNotEmpty()) {
                    // Reorder the cached videos before reusing them
                    VideoRepository.cachedVideos[preparedPlayerKey]?.let {
                        // The list stored in cachedVideos is sorted in place with the combined
                        // comparator before preparePlayer is called with the same key. If the map
                        // has no entry, the safe call skips the sort.
                        it.sortWith(
                            ScreenUtils.combine(
                                ActionLambda(22),
                                ActionLambda(23)
                            )
                        )
                    }

                    // A cache hit uses the prepared key and ResultMapper(3), unlike the fetched
                    // path, which uses the plain representation and ResultMapper(2).
                    TvVendorConsentFragment.preparePlayer(
                        dataSourceTypeRawKey = preparedPlayerKey,
                        dataSourceTypeAnalyticsLabel = dataSourceType.analyticsLabelExpressionRepresentation,
                        style = styleCopy,
                        trigger = trigger,
                        listener = ResultMapper(3, callback),
                    )
                    // Returning here skips the network fetch when cached videos are present.
                    return
                }

        // This runs only on a cache miss. The fetch is flagged as a preparing call and carries the
        // fixed entry-point id string.
        val getVideosResult = VideoRepository.getVideos(
            dataSourceType,
            defaultStoriesProxy,
            "entry_points_broadcast_id",
            isPreparingCall = true,
        )

                when (getVideosResult) {
                    is BlazeInternalRemoteResponseSuccess -> {
                        // A success with an empty list gives the no-results error rather than a
                        // prepared player.
                        if (getVideosResult.value.isEmpty()) {
                            withContext(Dispatchers.Main) {
                                NoResultsBlazeErrorLambda(callback = callback).invoke()
                            }
                        } else {
                            TvVendorConsentFragment.preparePlayer(
                                dataSourceTypeRawKey = defaultStoriesProxy,
                                dataSourceTypeAnalyticsLabel = dataSourceType.analyticsLabelExpressionRepresentation,
                                style = styleCopy,
                                trigger = trigger,
                                listener = ResultMapper(2, callback),
                            )
                        }
                    }
                    else -> Unit
                }

                // Results that are neither a success nor a RemoteFailure fall through both checks
                // and produce no callback at all.
                if (getVideosResult is RemoteFailure) {
                    withContext(Dispatchers.Main) {
                        PlayVideosResultLambda(
                            callback = callback,
                            result = getVideosResult,
                        ).invoke()
                    }
                }
            }
}
