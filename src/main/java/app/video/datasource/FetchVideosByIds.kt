/*
 * Requests videos for a set of ids through the SDK's API and returns the raw Retrofit response, or
 * null when no API instance is registered.
 */
package app.video.datasource

import sdk.BlazeSdkHolder
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import retrofit2.Response

class FetchVideosByIds(private val ids: BlazeDataSourceType.Ids) {
    suspend operator fun invoke(): Response<*>? {
        val sdk = BlazeSdkHolder.blazeApi ?: return null
        return sdk.getVideosByIds(
            order = ids.orderType?.value,
            ids = ids.stringRepresentation
        )
    }
}
