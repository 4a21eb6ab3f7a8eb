/*
 * Holds one intraday distance reading as a time string and an integer value.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The value is an Int, so fractional distances in the JSON would not decode.
 */
@JsonClass(generateAdapter = true)
@Keep
data class IntradayDistanceData(
    @Json(name = "time") val time: String?,
    @Json(name = "value") val value: Int?
)
