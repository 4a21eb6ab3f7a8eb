/*
 * Serialized shape pairing an aggregate calorie summary with its list of individual readings.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ActiveCaloriesBurned(
    @Json(name = "summary")
    val summary: ActiveCaloriesSummary = ActiveCaloriesSummary(),
    @Json(name = "values")
    val values: List<ActiveCaloriesRecord> = listOf(ActiveCaloriesRecord())
)
