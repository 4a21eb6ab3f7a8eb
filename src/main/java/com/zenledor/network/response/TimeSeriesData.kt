package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Time series data point
 */
@JsonClass(generateAdapter = true)
@Keep
data class TimeSeriesData(
    @Json(name = "timestamp")
    val timestamp: String?,

    @Json(name = "value")
    val value: Double?
)
