/*
 * Breathing data for a date from one source: an integer average, the date string and the intraday
 * samples, each nullable.
 */
package com.zenledor.network.response


import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BreathingResponseData(
    @Json(name = "avg_value") val avgValue: Int?,
    @Json(name = "date") val date: String?,
    @Json(name = "source") val source: String?,
    @Json(name = "intraday_data") val intradayData: List<BreathingIntradayData>?,
) : SpikeResponseData {
    /**
     * Set in the class body, so every instance reports BREATHING.
     */
    override val dataType: String = "BREATHING"
}
