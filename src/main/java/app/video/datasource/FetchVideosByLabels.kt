/*
 * Requests videos that match labels through the SDK's API and returns the raw Retrofit response,
 * or null without an API instance.
 */
package app.video.datasource

import sdk.BlazeSdkHolder
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import retrofit2.Response

class FetchVideosByLabels(private val labels: BlazeDataSourceType.Labels) {
    suspend operator fun invoke(): Response<*>? {
        // An unset max item count, priority list or order type is passed as null.
        val sdk = BlazeSdkHolder.blazeApi ?: return null
        // The label priorities are sent as one comma-separated string.
        return sdk.getVideosByLabel(
            maxItems = labels.maxItems?.toString(),
            labels = labels.stringRepresentation,
            labelsPriority = labels.labelsPriority?.joinToString(",") { it.stringLabelExpression },
            order = labels.orderType?.value
        )
    }
}
