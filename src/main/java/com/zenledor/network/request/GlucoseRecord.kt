/*
 * One glucose reading between two timestamps kept as raw strings; a missing value stays null
 * rather than becoming zero.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class GlucoseRecord(
    @Json(name = "startTime") val startTime: String = "",
    @Json(name = "endTime") val endTime: String = "",
    @Json(name = "value") val value: Double? = null
)
