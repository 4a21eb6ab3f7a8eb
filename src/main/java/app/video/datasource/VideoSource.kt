/*
 * Contract for loading an entry's videos from a data source; refresh is off by default, and the
 * outcome comes back as a ResultBase.
 */
package app.video.datasource

import app.network.errors.ResultBase
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

interface VideoSource {
    suspend fun getVideos(
        type: BlazeDataSourceType,
        entryId: String,
        broadcasterId: String?,
        forceRefresh: Boolean = false,
        shouldOrderWidgetByReadStatus: Boolean
    ): ResultBase
}
