/*
 * Holds the server's heart-rate reply: the shared SpikeData fields go to the superclass, and the
 * untyped entries list is narrowed to HeartRateResponseData through a safe cast.
 */
package com.zenledor.model

import androidx.annotation.Keep

import com.zenledor.network.response.HeartRateResponseData
import com.zenledor.network.response.SpikeSource

import java.time.OffsetDateTime

@Keep
class SpikeHeartRateData(
    dateFrom: OffsetDateTime?,
    dateTo: OffsetDateTime?,
    endUserId: String?,
    sources: List<SpikeSource>?,
    collectedAt: OffsetDateTime?,
    entries: List<Any>?
) : SpikeData(dateFrom, dateTo, endUserId, sources, collectedAt) {
    // A missing entry list becomes an empty one
    val entries: List<HeartRateResponseData> = entries as? List<HeartRateResponseData> ?: emptyList()
}
