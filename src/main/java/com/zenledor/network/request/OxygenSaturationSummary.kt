/*
 * Min, avg, max and count of oxygen-saturation readings; the generated adapter leaves any missing
 * statistic null.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OxygenSaturationSummary(
    @Json(name = "min")
    val min: Double? = null,
    @Json(name = "avg")
    val avg: Double? = null,
    @Json(name = "max")
    val max: Double? = null,
    @Json(name = "count")
    val count: Int? = null,
)
