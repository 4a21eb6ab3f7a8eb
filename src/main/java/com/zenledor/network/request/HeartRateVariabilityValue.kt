/*
 * One variability reading over a time span; all of its numeric figures are nullable.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Backticks let the Kotlin keyword if serve as the property name, still mapped to JSON key "if".
 */
@Keep
@JsonClass(generateAdapter = true)
data class HeartRateVariabilityValue(
    @Json(name = "startTime") val startTime: String = "",
    @Json(name = "endTime") val endTime: String = "",
    @Json(name = "value") val value: Double? = null,
    @Json(name = "coverage") val coverage: Double? = null,
    @Json(name = "hf") val hf: Double? = null,
    @Json(name = "if") val `if`: Double? = null
)
