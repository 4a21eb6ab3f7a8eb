/*
 * Resting heart rate as summary plus readings; values defaults to one blank reading, not an empty
 * list.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RestingHeartRate(
    @Json(name = "summary")
    val summary: RestingHeartRateSummary = RestingHeartRateSummary(),
    @Json(name = "values")
    val values: List<RestingHeartRateValue> = listOf(RestingHeartRateValue())
)
