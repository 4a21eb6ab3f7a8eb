package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Agregación de glucosa.
 * Schema Spike: GlucoseSummary { avg, count, sum }
 */
@Keep
@JsonClass(generateAdapter = true)
data class GlucoseSummary(
    @Json(name = "avg") val avg: Double? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "sum") val sum: Double? = null
)
