/*
 * Moshi JSON body that pairs a calorie summary with its records; by default values holds one empty
 * record, not an empty list.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TotalCaloriesBurned(
    @Json(name = "summary") val summary: TotalCaloriesSummary = TotalCaloriesSummary(),
    @Json(name = "values") val values: List<TotalCaloriesRecord> = listOf(TotalCaloriesRecord()),
)
