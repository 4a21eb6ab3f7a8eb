/*
 * Holds the breathing result of a Spike data request: the shared SpikeData fields plus the entries
 * narrowed to BreathingResponseData, with null entries turned into an empty list.
 */
package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.network.response.BreathingResponseData
import com.zenledor.network.response.SpikeResponseData
import com.zenledor.network.response.SpikeSource
import java.time.OffsetDateTime

@Keep
class SpikeBreathingData internal constructor(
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
     * A null entries argument becomes an empty list, so readers never see null; non-null lists are
     * assumed to contain BreathingResponseData.
     */
    val entries: List<BreathingResponseData> =
        entries?.let { it as List<BreathingResponseData> } ?: emptyList()
}
