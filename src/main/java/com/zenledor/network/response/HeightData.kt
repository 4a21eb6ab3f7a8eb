/*
 * Holds a height value and an optional time series of readings, decoded by Moshi.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so a missing key yields null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class HeightData(
    @Json(name = "value") val value: Double?,
    @Json(name = "timeseries") val timeseries: List<TimeSeriesData>?
)
