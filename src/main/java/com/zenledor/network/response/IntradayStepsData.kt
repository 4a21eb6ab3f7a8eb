/*
 * Holds one intraday step reading that Moshi parses from JSON: a time string and a whole-number
 * value.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IntradayStepsData(
    @Json(name = "time") val time: String?,
    @Json(name = "value") val value: Int?
)
