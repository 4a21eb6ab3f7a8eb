/*
 * Body fat percentage as one Double value plus a list of TimeSeriesData points; either may be
 * null.
 */
package com.zenledor.network.response


import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BodyFatPercentageData(
    @Json(name = "value") val value: Double?,
    @Json(name = "timeseries") val timeseries: List<TimeSeriesData>?,
)
