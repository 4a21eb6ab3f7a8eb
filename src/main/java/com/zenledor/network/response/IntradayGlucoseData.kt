/*
 * Holds one intraday glucose reading with its time, plus raw, real-time and smoothed values and a
 * trend with its rate.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi maps realtime_value, smoothed_value and trend_rate onto these camel-case properties.
 */
@JsonClass(generateAdapter = true)
@Keep
data class IntradayGlucoseData(
    @Json(name = "time") val time: String?,
    @Json(name = "value") val value: Double?,
    @Json(name = "realtime_value") val realtimeValue: Double?,
    @Json(name = "smoothed_value") val smoothedValue: Double?,
    @Json(name = "status") val status: String?,
    @Json(name = "trend") val trend: String?,
    @Json(name = "trend_rate") val trendRate: Double?
)
