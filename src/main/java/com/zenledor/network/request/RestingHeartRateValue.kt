/*
 * Moshi-mapped resting heart rate reading covering a start and end time.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys fall back to empty times and a null value.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RestingHeartRateValue(
    @param:Json(name = "startTime") val startTime: String = "",
    @param:Json(name = "endTime") val endTime: String = "",
    @param:Json(name = "value") val value: Long? = null,
)
