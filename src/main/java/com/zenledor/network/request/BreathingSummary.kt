package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * @param avg Mean breathing rate throughout the day
 * @param count The number of breathing records for the day
 * @param sum The sum breathing rates throughout the day
 */
@JsonClass(generateAdapter = true)
@Keep
data class BreathingSummary(
    @Json(name = "avg")
    val avg: Double? = null,

    @Json(name = "count")
    val count: Int? = null,

    @Json(name = "sum")
    val sum: Double? = null
)
