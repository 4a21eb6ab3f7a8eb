/*
 * Holds average, count and sum for a day of steps; null fields mean the JSON lacked them.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StepsSummary(
    @Json(name = "avg")
    val avg: Long? = null,
    @Json(name = "count")
    val count: Int? = null,
    @Json(name = "sum")
    val sum: Long? = null,
)
