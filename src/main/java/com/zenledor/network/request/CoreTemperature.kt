package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 *
 * @param stats Core Temperature Statistics
 * @param values List of Core Temperature Values
 */
@Keep
data class CoreTemperature(
    @Json(name = "stats")
    val stats: CoreTemperatureStats = CoreTemperatureStats(),

    @Json(name = "values")
    val values: List<CoreTemperatureValue> = emptyList()
)
