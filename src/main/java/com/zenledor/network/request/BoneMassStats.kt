/*
 * Average and count of bone mass readings, each nullable and null by default.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BoneMassStats(
    @Json(name = "avg")
    val avg: Double? = null,
    @Json(name = "count")
    val count: Int? = null,
)
