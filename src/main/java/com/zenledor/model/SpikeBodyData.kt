/*
 * Holds body data returned by the Spike API. The shared metadata goes to SpikeData, and the
 * generic response entries are exposed as body entries.
 */
package com.zenledor.model

import androidx.annotation.Keep

import com.zenledor.network.response.BodyResponseData
import com.zenledor.network.response.SpikeResponseData
import com.zenledor.network.response.SpikeSource

import java.time.OffsetDateTime

/**
 *  SpikeBodyData is a data class which represents body data from Spike API.
 */
@Keep
class SpikeBodyData(
    dateFrom: OffsetDateTime?,
    dateTo: OffsetDateTime?,
    endUserId: String?,
    sources: List<SpikeSource>?,
    collectedAt: OffsetDateTime?,
    entries: List<SpikeResponseData>?
) : SpikeData(dateFrom, dateTo, endUserId, sources, collectedAt) {
    /**
     * Erasure means only the list itself is checked here, not its elements. When the input is
     * null, the cast yields null and entries falls back to an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    val entries: List<BodyResponseData> =
        (entries as? List<BodyResponseData>) ?: emptyList()
}
