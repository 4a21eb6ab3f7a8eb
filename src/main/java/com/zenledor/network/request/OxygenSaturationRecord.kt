/*
 * One oxygen-saturation reading over an interval; start and end times stay unparsed strings and
 * value may be null.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OxygenSaturationRecord(
    @Json(name = "startTime")
    val startTime: String = "",
    @Json(name = "endTime")
    val endTime: String = "",
    @Json(name = "value")
    val value: Double? = null,
)
