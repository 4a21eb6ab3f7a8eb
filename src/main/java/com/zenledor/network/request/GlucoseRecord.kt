package com.zenledor.network.request

import Xc.Json
import Xc.JsonClass
import androidx.annotation.Keep

/**
 * Same camelCase JSON names as DistanceRecord; a missing value stays null.
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class GlucoseRecord(
    @Json(name = "startTime") val startTime: String = "",
    @Json(name = "endTime") val endTime: String = "",
    @Json(name = "value") val value: Double? = null
)
