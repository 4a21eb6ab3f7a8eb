/*
 * Holds the calories result of a Spike data request: the common SpikeData fields plus entries
 * narrowed to CaloriesResponseData, with null entries replaced by an empty list.
 */
package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.network.response.CaloriesResponseData
import com.zenledor.network.response.SpikeResponseData
import com.zenledor.network.response.SpikeSource
import java.time.OffsetDateTime

@Keep
class SpikeCaloriesData internal constructor(
    dateFrom: OffsetDateTime?,
    dateTo: OffsetDateTime?,
    endUserId: String?,
    sources: List<SpikeSource>?,
    collectedAt: OffsetDateTime?,
    entries: List<SpikeResponseData>?,
) : SpikeData(
    dateFrom = dateFrom,
    dateTo = dateTo,
    endUserId = endUserId,
    sources = sources,
    collectedAt = collectedAt,
) {
    /**
     * Null entries become an empty list, so callers can iterate without checks; a non-null list is
     * assumed to hold CaloriesResponseData.
     */
    val entries: List<CaloriesResponseData> =
        entries?.let { it as List<CaloriesResponseData> } ?: emptyList()
}
