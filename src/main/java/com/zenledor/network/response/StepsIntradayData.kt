package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents an interval data point inside steps intraday data
 */
@JsonClass(generateAdapter = true)
@Keep
data class StepsIntradayData(
    @Json(name = "value") val value: Int?,
    @Json(name = "source") val source: String?,
    @Json(name = "time_start") val timeStart: String?,
    @Json(name = "time_end") val timeEnd: String?,
    @Json(name = "metadata") val metadata: Map<String, String>?
)
