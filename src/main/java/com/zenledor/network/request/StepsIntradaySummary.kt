/*
 * Holds the average, number and total of intraday step counts, each null when the JSON omits it.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StepsIntradaySummary(
    @Json(name = "avg")
    val avg: Long? = null,
    @Json(name = "count")
    val count: Int? = null,
    @Json(name = "sum")
    val sum: Long? = null,
)
