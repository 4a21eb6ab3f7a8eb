/*
 * Holds the activities-stream result from the Spike API. It keeps the shared date, user, source
 * and collection fields in SpikeData and narrows the generic response entries to activities-stream
 * entries.
 */
package com.zenledor.model

import androidx.annotation.Keep

import com.zenledor.network.response.ActivitiesStreamResponseData
import com.zenledor.network.response.SpikeResponseData
import com.zenledor.network.response.SpikeSource

import java.time.OffsetDateTime

/**
 *  SpikeActivitiesStreamData is a data class which represents activities-stream data from Spike API.
 */
@Keep
class SpikeActivitiesStreamData(
    dateFrom: OffsetDateTime?,
    dateTo: OffsetDateTime?,
    endUserId: String?,
    sources: List<SpikeSource>?,
    collectedAt: OffsetDateTime?,
    entries: List<SpikeResponseData>?
) : SpikeData(dateFrom, dateTo, endUserId, sources, collectedAt) {
    /**
     * Generic types are erased, so this cast only checks that the value is a List and does not
     * check its elements. A null list fails the cast and becomes an empty list, so entries is
     * never null.
     */
    @Suppress("UNCHECKED_CAST")
    val entries: List<ActivitiesStreamResponseData> =
        (entries as? List<ActivitiesStreamResponseData>) ?: emptyList()
}
