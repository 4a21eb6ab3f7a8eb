/*
 * Top-level reply model: the date range, end user, per-source outcomes as SpikeSource, and typed
 * entries.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent entries key takes the empty-list default, but an explicit JSON null still gives null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SpikeResponse(
    @Json(name = "date_from") val dateFrom: String?,
    @Json(name = "date_to") val dateTo: String?,
    @Json(name = "end_user_id") val endUserId: String?,
    @Json(name = "sources") val sources: List<SpikeSource>?,
    @Json(name = "collected_at") val collectedAt: String?,
    @Json(name = "entries") val entries: List<SpikeResponseData>? = emptyList()
)
