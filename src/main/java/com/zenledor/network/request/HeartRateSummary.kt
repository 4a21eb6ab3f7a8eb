package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Resumen de frecuencia cardíaca.
 * Schema Spike: HeartRateSummary { min, avg, max, count }
 */
@Keep
@JsonClass(generateAdapter = true)
data class HeartRateSummary(
    @Json(name = "min") val min: Long? = null,
    @Json(name = "avg") val avg: Long? = null,
    @Json(name = "max") val max: Long? = null,
    @Json(name = "count") val count: Int? = null
)
