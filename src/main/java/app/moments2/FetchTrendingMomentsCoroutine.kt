/*
 * Asks the SDK API for trending moments using the recommendation's string form, and yields null
 * when blazeApi is not set.
 */
package app.moments2

import com.ixsafen.blazesdk.data_source.BlazeRecommendationsType
import sdk.BlazeSdkHolder

internal class FetchTrendingMomentsCoroutine(private val trending: BlazeRecommendationsType.Trending) {
    suspend operator fun invoke() =
        BlazeSdkHolder.blazeApi?.let {
            it.getTrendingMoments(
                moments = trending.stringRepresentation
            )
        }
}
