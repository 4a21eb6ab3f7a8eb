package com.zenledor.network.response

import Xc.Json
import Xc.JsonClass

import androidx.annotation.Keep

/**
 * The value is an Int, so a fractional number in the JSON would not fit this field.
 */
@JsonClass(generateAdapter = true)
@Keep
data class BreathingIntradayData(
    @Json(name = "time") val time: String?,
    @Json(name = "value") val value: Int?,
)
