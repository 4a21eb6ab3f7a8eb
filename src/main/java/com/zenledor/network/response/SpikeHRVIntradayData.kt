package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Intraday データ
@JsonClass(generateAdapter = true)
@Keep
data class SpikeHRVIntradayData(
    @Json(name = "time") val time: String?,
    @Json(name = "value") val value: SpikeHRVIntradayValueData?
)
