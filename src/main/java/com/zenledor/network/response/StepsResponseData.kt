package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents steps data from a source, with its intraday steps data
 */
@JsonClass(generateAdapter = true)
@Keep
data class StepsResponseData(
    @Json(name = "date") val date: String?,
    @Json(name = "intraday_data") val intradayData: List<IntradayStepsData>?,
    @Json(name = "source") val source: String?,
    @Json(name = "value") val value: Int?,
): SpikeResponseData {
    /**
     * Outside the constructor, so it is never read from JSON. Every instance reports STEPS,
     * keeping it distinct from STEPS_INTRADAY.
     */
    override val dataType: String = "STEPS"
}
