/*
 * Holds the intraday step result of a Spike API call. It passes the shared fields to SpikeData
 * with null sources removed and keeps its own typed entries list.
 */
package com.zenledor.model

import androidx.annotation.Keep
import com.zenledor.network.response.SpikeResponseData
import com.zenledor.network.response.SpikeSource
import com.zenledor.network.response.StepsIntradayResponseData
import java.time.OffsetDateTime

/**
 * Intraday steps data with its response entries.
 */
@Keep
class SpikeStepsIntradayData(
    dateFrom: OffsetDateTime?,
    dateTo: OffsetDateTime?,
    endUserId: String?,
    sources: List<SpikeSource?>?,
    collectedAt: OffsetDateTime?,
    entries: List<SpikeResponseData?>?
) :
    SpikeData(dateFrom, dateTo, endUserId, sources?.filterNotNull(), collectedAt) {
    val entries: List<StepsIntradayResponseData?>

    // Missing entries become an empty list.
    init {
        // Because of generic erasure, this cast checks only that the value is a List, not the type
        // of its elements.
        this.entries = (entries as List<StepsIntradayResponseData?>?) ?: emptyList()
    }
}
