/*
 * Bundles a videos data source, a broadcaster id and a flag for ordering the widget by read
 * status.
 */
package app.videos

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

internal data class VideosInfo(
    val dataSource: BlazeDataSourceType,
    val shouldOrderWidgetByReadStatus: Boolean,
    val broadcasterId: String,
)
