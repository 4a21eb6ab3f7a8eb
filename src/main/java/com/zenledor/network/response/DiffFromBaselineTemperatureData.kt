/*
 * A Moshi-decoded temperature difference from a baseline: one Celsius difference plus its time
 * series. Either may be absent.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DiffFromBaselineTemperatureData(
    @Json(name = "diff_temperature_celsius")
    val diffTemperatureCelsius: Double?,
    @Json(name = "timeseries")
    val timeseries: List<DiffFromBaselineTemperatureTimeSeriesData>?
)
