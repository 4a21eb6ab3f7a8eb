/*
 * Aggregate figures over calorie records under avg, count and sum; each stays null when no value
 * is supplied.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TotalCaloriesSummary(
    @Json(name = "avg") val avg: Double? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "sum") val sum: Double? = null,
)
