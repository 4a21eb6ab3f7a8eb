/*
 * Holds one intraday heart-rate sample, a time string and a numeric value, each null when absent.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SpikeHRIntradayData(
    @Json(name = "time") val time: String?,
    @Json(name = "value") val value: Double?,
)
