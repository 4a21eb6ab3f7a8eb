/*
 * Contract for loading moments for one entry and broadcaster into a ResultBase, where callers may
 * omit isRefresh and get false.
 */
package app.moments2

import app.network.errors.ResultBase
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType

interface MomentsDataSource {
    suspend fun getMoments(
        dataSourceType: BlazeDataSourceType,
        entryId: String,
        broadcasterId: String,
        isRefresh: Boolean = false,
        shouldOrderWidgetByReadStatus: Boolean,
    ) : ResultBase
}
