/*
 * Holds a glucose response: the common SpikeData fields and entries typed as GlucoseResponseData.
 */
package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.network.response.GlucoseResponseData
import com.zenledor.network.response.SpikeResponseData
import com.zenledor.network.response.SpikeSource
import java.time.OffsetDateTime

/**
 * Element types are erased at runtime, so the as? cast checks only that entries is a List, and
 * each element's type is first checked when it is read as GlucoseResponseData.
 */
@Keep
class SpikeGlucoseData(
    dateFrom: OffsetDateTime?,
    dateTo: OffsetDateTime?,
    endUserId: String?,
    sources: List<SpikeSource>?,
    collectedAt: OffsetDateTime?,
    entries: List<SpikeResponseData>?
) : SpikeData(dateFrom, dateTo, endUserId, sources, collectedAt) {
    // Missing entries become an empty list
    val entries: List<GlucoseResponseData> = (entries as? List<GlucoseResponseData>) ?: emptyList()
}
