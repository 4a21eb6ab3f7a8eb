package app.video.datasource

import sdk.BlazeSdkHolder
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import p60.o0_2

class FetchVideosByLabels(private val labels: BlazeDataSourceType.Labels) {
    suspend operator fun invoke(): o0_2<*>? {
        // With no SDK instance this returns null without any request, so callers must treat null
        // as not ready.
        val sdk = BlazeSdkHolder.blazeApi ?: return null
        // The label priorities are sent as one string built from the list's toString.
        return sdk.getVideosByLabel(
            maxItems = labels.maxItems?.toString(),
            labels = labels.stringRepresentation,
            labelsPriority = labels.labelsPriority?.map { it.stringLabelExpression }?.toString(),
            order = labels.orderType?.value
        )
    }
}
