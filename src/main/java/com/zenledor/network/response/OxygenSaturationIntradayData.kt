/*
 * Holds one oxygen saturation point from JSON: a time string and a fractional value, both
 * nullable.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OxygenSaturationIntradayData(
    @Json(name = "time") val time: String?,
    @Json(name = "value") val value: Double?
)
