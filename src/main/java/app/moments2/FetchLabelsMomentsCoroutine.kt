/*
 * Requests moments by label through the SDK API, forwarding the label settings as query values,
 * and yields null when blazeApi is unset.
 */
package app.moments2

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import sdk.BlazeSdkHolder

internal class FetchLabelsMomentsCoroutine(private val labels: BlazeDataSourceType.Labels) {
    suspend operator fun invoke() =
        BlazeSdkHolder.blazeApi?.let {
            it.getMomentsByLabel(
                categoryName = labels.maxItems?.toString(),
                moments = labels.stringRepresentation,
                includeValues = labels.labelsPriority?.joinToString(",") { it.stringLabelExpression },
                excludeValues = labels.orderType?.value,
            )
        }
}
