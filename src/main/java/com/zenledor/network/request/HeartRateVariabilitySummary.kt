/*
 * Variability day-average, sleep and count figures; each is nullable, so absent keys decode as
 * null.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HeartRateVariabilitySummary(
    @Json(name = "day_avg") val dayAvg: Double? = null,
    @Json(name = "sleep") val sleep: Double? = null,
    @Json(name = "count") val count: Int? = null
)
