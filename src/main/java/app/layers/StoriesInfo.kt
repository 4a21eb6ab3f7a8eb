/*
 * Groups a story widget's data source, broadcaster id and read-status ordering flag.
 */
package app.layers

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

internal data class StoriesInfo(
    val dataSource: BlazeDataSourceType,
    val shouldOrderWidgetByReadStatus: Boolean,
    val broadcasterId: String,
)
