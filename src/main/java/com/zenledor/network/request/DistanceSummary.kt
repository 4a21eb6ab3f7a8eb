/*
 * Average, count and sum of distance readings; any key absent from the JSON stays null rather than
 * zero.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class DistanceSummary(
    @Json(name = "avg") val avg: Double? = null,
    @Json(name = "count") val count: Int? = null,
    @Json(name = "sum") val sum: Double? = null
)
