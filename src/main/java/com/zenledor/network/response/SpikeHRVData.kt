/*
 * Holds daytime and sleep heart-rate-variability values, each null when its JSON key is missing.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SpikeHRVData(
    @Json(name = "day_hrv") val dayHRV: Double?,
    @Json(name = "sleep_hrv") val sleepHRV: Double?,
)
