/*
 * One point of the baseline-difference series. It reuses its parent's diff_temperature_celsius
 * key, and its timestamp stays an unparsed string.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DiffFromBaselineTemperatureTimeSeriesData(
    @Json(name = "timestamp") val timestamp: String?,
    @Json(name = "diff_temperature_celsius") val diffTemperatureCelsius: Double?,
)
