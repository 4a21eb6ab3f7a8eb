/*
 * Models one source's intraday steps for a date as a Moshi-parsed value, with every field
 * nullable.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents steps intraday data from a source
 */
@JsonClass(generateAdapter = true)
@Keep
data class StepsIntradayResponseData(
    @Json(name = "date") val date: String?,
    @Json(name = "intraday_data") val intradayData: List<StepsIntradayData>?,
    @Json(name = "source") val source: String?,
    @Json(name = "value") val value: Int?,
    @Json(name = "timezone_offset") val timezoneOffset: Int?,
): SpikeResponseData {
    /**
     * A constant tag that keeps this type apart from the STEPS variant of SpikeResponseData.
     */
    override val dataType: String = "STEPS_INTRADAY"
}
