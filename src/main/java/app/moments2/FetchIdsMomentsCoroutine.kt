/*
 * Requests moments by their ids through the SDK API, passing the order type's value as
 * excludeValues, and yields null when blazeApi is unset.
 */
package app.moments2

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import sdk.BlazeSdkHolder

internal class FetchIdsMomentsCoroutine(private val ids: BlazeDataSourceType.Ids) {
    suspend operator fun invoke() =
        BlazeSdkHolder.blazeApi?.let {
            it.getMomentsByIds(
                excludeValues = ids.orderType?.value,
                moments = ids.stringRepresentation
            )
        }
}
