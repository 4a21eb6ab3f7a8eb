package com.zenledor.network.request

import Xc.Json
import Xc.JsonClass
import androidx.annotation.Keep

/**
 * Defaults make an empty object decode to a blank summary and one blank record, so values is never
 * empty then.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ActiveCaloriesBurned(
    @Json(name = "summary")
    val summary: ActiveCaloriesSummary = ActiveCaloriesSummary(),
    @Json(name = "values")
    val values: List<ActiveCaloriesRecord> = listOf(ActiveCaloriesRecord())
)
