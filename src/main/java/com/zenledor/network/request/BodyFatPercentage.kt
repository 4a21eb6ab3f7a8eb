/*
 * Holds body fat summary statistics alongside timestamped readings; both default to empty, so
 * no-argument construction works.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BodyFatPercentage(
    @Json(name = "stats")
    val stats: BodyFatPercentageStats = BodyFatPercentageStats(),
    @Json(name = "values")
    val values: List<BodyFatPercentageValue> = listOf(),
)
