/*
 * Pairs a variability summary with its readings for Moshi, each defaulting when its key is absent.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "values" key yields a list holding one all-default reading, not an empty list.
 */
@Keep
@JsonClass(generateAdapter = true)
data class HeartRateVariability(
    @Json(name = "summary") val summary: com.zenledor.network.request.HeartRateVariabilitySummary = com.zenledor.network.request.HeartRateVariabilitySummary(),
    @Json(name = "values") val values: List<com.zenledor.network.request.HeartRateVariabilityValue> = listOf(
        com.zenledor.network.request.HeartRateVariabilityValue()
    )
)
