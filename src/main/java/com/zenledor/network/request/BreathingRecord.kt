package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * @param startTime The start time of the breathing data recording
 * @param endTime The end time of the breathing data recording
 * @param value Respiratory rate in breaths per minute
 */
@JsonClass(generateAdapter = true)
@Keep
data class BreathingRecord(
    @Json(name = "startTime")
    val startTime: String = "",

    @Json(name = "endTime")
    val endTime: String = "",

    @Json(name = "value")
    val value: Double? = null
)
