/*
 * Holds one level entry that Moshi parses from the keys date_time, level and seconds; any of these
 * fields may be null.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Level(
    @Json(name = "date_time") val dateTime: String?,
    @Json(name = "level") val level: String?,
    @Json(name = "seconds") val seconds: Int?
)
