/*
 * A level entry over a time span with its source; every field defaults to an empty string.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Level(
    @Json(name = "startTime") val startTime: String = "",
    @Json(name = "endTime") val endTime: String = "",
    @Json(name = "level") val level: String = "",
    @Json(name = "source") val source: String = ""
)
