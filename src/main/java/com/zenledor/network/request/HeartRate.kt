package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Datos de frecuencia cardíaca.
 * Schema Spike: HeartRate { summary, values }
 */
@Keep
@JsonClass(generateAdapter = true)
data class HeartRate(
    @Json(name = "summary") val summary: HeartRateSummary = HeartRateSummary(),
    @Json(name = "values") val values: List<HeartRateValue> = listOf(HeartRateValue())
)
