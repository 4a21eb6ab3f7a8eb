/*
 * Asks the SDK API for "for you" moments using the recommendation's string form, and yields null
 * when blazeApi is not set.
 */
package app.moments2

import com.ixsafen.blazesdk.data_source.BlazeRecommendationsType
import sdk.BlazeSdkHolder

internal class FetchForYouMomentsCoroutine(private val forYou: BlazeRecommendationsType.ForYou) {
    suspend operator fun invoke() =
        BlazeSdkHolder.blazeApi?.let {
            it.getForYouMoments(
                moments = forYou.stringRepresentation,
            )
        }
}
