/*
 * Holds the activities-summary result from the Spike API. It passes the common date, user, source
 * and collection fields to SpikeData and exposes the response entries typed as activity-summary
 * entries.
 */
package com.zenledor.model

import androidx.annotation.Keep

import com.zenledor.network.response.ActivitySummaryResponseData
import com.zenledor.network.response.SpikeResponseData
import com.zenledor.network.response.SpikeSource

import java.time.OffsetDateTime

/**
 *  SpikeActivitiesSummaryData is a data class which represents activities-summary data from Spike API.
 */
@Keep
class SpikeActivitiesSummaryData(
    dateFrom: OffsetDateTime?,
    dateTo: OffsetDateTime?,
    endUserId: String?,
    sources: List<SpikeSource>?,
    collectedAt: OffsetDateTime?,
    entries: List<SpikeResponseData>?
) : SpikeData(dateFrom, dateTo, endUserId, sources, collectedAt) {
    /**
     * The cast cannot check element types because of erasure, so any List passes unchecked. A null
     * input gives an empty list, which keeps entries non-null.
     */
    @Suppress("UNCHECKED_CAST")
    val entries: List<ActivitySummaryResponseData> =
        (entries as? List<ActivitySummaryResponseData>) ?: emptyList()
}
