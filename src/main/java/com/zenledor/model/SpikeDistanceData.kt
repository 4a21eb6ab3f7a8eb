/*
 * Holds a distance response: the shared SpikeData fields plus entries typed as
 * DistanceResponseData.
 */
package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.network.response.DistanceResponseData
import com.zenledor.network.response.SpikeResponseData
import com.zenledor.network.response.SpikeSource
import java.time.OffsetDateTime

/**
 * Element types are erased at runtime, so the as? cast checks only that entries is a List, and
 * each element's type is first checked when it is read as DistanceResponseData.
 */
@Keep
class SpikeDistanceData(
    dateFrom: OffsetDateTime?,
    dateTo: OffsetDateTime?,
    endUserId: String?,
    sources: List<SpikeSource>?,
    collectedAt: OffsetDateTime?,
    entries: List<SpikeResponseData>?
) : SpikeData(dateFrom, dateTo, endUserId, sources, collectedAt) {
    // Missing entries become an empty list
    val entries: List<DistanceResponseData> = (entries as? List<DistanceResponseData>) ?: emptyList()
}
