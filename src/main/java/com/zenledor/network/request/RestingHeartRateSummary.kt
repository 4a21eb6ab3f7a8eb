/*
 * Resting heart rate average and count; avg is a Long, unlike the Double averages elsewhere.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RestingHeartRateSummary(
    @Json(name = "avg")
    val avg: Long? = null,
    @Json(name = "count")
    val count: Int? = null,
)
