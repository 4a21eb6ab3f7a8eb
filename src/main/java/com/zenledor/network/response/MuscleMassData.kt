/*
 * Holds a muscle mass value and an optional list of TimeSeriesData points, both nullable, parsed
 * from JSON by Moshi.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MuscleMassData(
    @Json(name = "value") val value: Double?,
    @Json(name = "timeseries") val timeseries: List<TimeSeriesData>?,
)
