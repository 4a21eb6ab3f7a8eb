package com.zenledor.network.response

import Xc.Json
import Xc.JsonClass

import androidx.annotation.Keep

/**
 * Carries a single value plus an optional timeseries; either may be null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class BodyFatPercentageData(
    @Json(name = "value") val value: Double?,
    @Json(name = "timeseries") val timeseries: List<TimeSeriesData>?,
)
