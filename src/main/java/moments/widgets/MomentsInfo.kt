/*
 * Groups the source, read-status ordering flag and broadcaster ID for a moments widget.
 */
package moments.widgets

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

public data class MomentsInfo(
    val dataSource: BlazeDataSourceType,
    val shouldOrderWidgetByReadStatus: Boolean,
    val broadcasterId: String,
)
