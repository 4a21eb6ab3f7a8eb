/*
 * Readings of one intraday HRV sample, held under SpikeHRVIntradayData.value; all four fields are
 * nullable, so missing JSON keys become null.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SpikeHRVIntradayValueData(
    @Json(name = "rmssd") val rmssd: Double?,
    @Json(name = "coverage") val coverage: Double?,
    @Json(name = "hf") val hf: Double?,
    @Json(name = "lf") val lf: Double?
)
