package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Temperature time series data point
 */
@JsonClass(generateAdapter = true)
@Keep
data class TemperatureTimeSeriesData(
    @Json(name = "timestamp")
    val timestamp: String?,

    @Json(name = "temperature_celsius")
    val temperatureCelsius: Double?
)
