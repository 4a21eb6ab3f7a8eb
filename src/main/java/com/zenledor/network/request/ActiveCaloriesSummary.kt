/*
 * Aggregate over calorie readings, giving an average, a count and a sum, each null when not
 * supplied.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ActiveCaloriesSummary(
    @Json(name = "avg")
    val avg: Double? = null,
    @Json(name = "count")
    val count: Int? = null,
    @Json(name = "sum")
    val sum: Double? = null
)
