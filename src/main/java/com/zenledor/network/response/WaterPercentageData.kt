package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Water percentage data
 */
@JsonClass(generateAdapter = true)
@Keep
data class WaterPercentageData(
    @Json(name = "value")
    val value: Double?,

    @Json(name = "timeseries")
    val timeseries: List<TimeSeriesData>?
)
