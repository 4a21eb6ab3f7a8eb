/*
 * One intraday breathing sample: a time string and an integer value, both nullable.
 */
package com.zenledor.network.response


import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BreathingIntradayData(
    @Json(name = "time") val time: String?,
    @Json(name = "value") val value: Int?,
)
