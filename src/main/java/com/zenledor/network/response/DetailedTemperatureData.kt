/*
 * A Moshi-decoded temperature reading that pairs one Celsius value with an optional series of
 * points. Both fields may be null.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DetailedTemperatureData(
    @Json(name = "temperature_celsius")
    val temperatureCelsius: Double?,
    @Json(name = "timeseries")
    val timeseries: List<TemperatureTimeSeriesData>?
)
