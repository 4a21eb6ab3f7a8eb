/*
 * Holds a steps result from the Spike API, adding steps-typed entries to the common SpikeData
 * fields.
 */
package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.network.response.SpikeResponseData
import com.zenledor.network.response.SpikeSource
import com.zenledor.network.response.StepsResponseData
import java.time.OffsetDateTime

@Keep
class SpikeStepsData(
    dateFrom: OffsetDateTime?,
    dateTo: OffsetDateTime?,
    endUserId: String?,
    sources: List<SpikeSource>?,
    collectedAt: OffsetDateTime?,
    entries: List<SpikeResponseData>?,
) : SpikeData(dateFrom, dateTo, endUserId, sources, collectedAt) {
    /**
     * The as? cast cannot check element types under erasure, so only a null list is replaced by an
     * empty one.
     */
    val entries: List<StepsResponseData> = entries as? List<StepsResponseData> ?: emptyList()
}
