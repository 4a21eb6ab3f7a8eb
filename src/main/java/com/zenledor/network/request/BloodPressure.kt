/*
 * Pairs blood pressure summary stats with the list of individual readings.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Both fields default to empty objects rather than null, so callers need no null checks.
 */
@Keep
data class BloodPressure(
    @Json(name = "stats")
    val stats: BloodPressureStats = BloodPressureStats(),
    @Json(name = "values")
    val values: List<BloodPressureValue> = emptyList()
)
