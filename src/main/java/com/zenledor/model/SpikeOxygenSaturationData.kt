/*
 * Holds the server's oxygen-saturation reply: the common SpikeData fields go to the superclass,
 * and the entries list, typed here as SpikeResponseData, is narrowed to
 * OxygenSaturationResponseData through a safe cast.
 */
package com.zenledor.model

import androidx.annotation.Keep

import com.zenledor.network.response.OxygenSaturationResponseData
import com.zenledor.network.response.SpikeResponseData
import com.zenledor.network.response.SpikeSource

import java.time.OffsetDateTime

@Keep
class SpikeOxygenSaturationData(
    dateFrom: OffsetDateTime?,
    dateTo: OffsetDateTime?,
    endUserId: String?,
    sources: List<SpikeSource>?,
    collectedAt: OffsetDateTime?,
    entries: List<SpikeResponseData>?
) : SpikeData(dateFrom, dateTo, endUserId, sources, collectedAt) {
    // A missing entry list becomes an empty one
    val entries: List<OxygenSaturationResponseData> = entries as? List<OxygenSaturationResponseData> ?: emptyList()
}
