/*
 * Pairs skin temperature summary stats with the individual timed readings.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Absent keys give empty stats and no readings.
 */
@Keep
public data class SkinTemperature(
    @param:Json(name = "stats") val stats: SkinTemperatureStats = SkinTemperatureStats(),
    @param:Json(name = "values") val values: List<SkinTemperatureValue> = emptyList(),
)
