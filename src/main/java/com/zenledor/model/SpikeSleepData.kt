/*
 * Holds a sleep result from the Spike API, keeping the common SpikeData fields and exposing its
 * entries as sleep response items.
 */
package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.network.response.SleepResponseData
import com.zenledor.network.response.SpikeResponseData
import com.zenledor.network.response.SpikeSource
import java.time.OffsetDateTime

@Keep
class SpikeSleepData(
    dateFrom: OffsetDateTime?,
    dateTo: OffsetDateTime?,
    endUserId: String?,
    sources: List<SpikeSource>?,
    collectedAt: OffsetDateTime?,
    entries: List<SpikeResponseData>?,
) : SpikeData(dateFrom, dateTo, endUserId, sources, collectedAt) {
    /**
     * Under erasure, as? only checks that the value is a List, so only a null list becomes empty.
     */
    val entries: List<SleepResponseData> = entries as? List<SleepResponseData> ?: emptyList()
}
