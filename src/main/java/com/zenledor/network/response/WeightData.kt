package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Weight data
 */
@JsonClass(generateAdapter = true)
@Keep
data class WeightData(
    @Json(name = "value")
    val value: Double?,

    @Json(name = "timeseries")
    val timeseries: List<TimeSeriesData>?
)
