/*
 * Holds one day's heart-rate summary decoded from JSON by Moshi: resting, minimum, average and
 * maximum rates, intraday samples, variability data and a source string, all nullable.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HeartRateResponseData(
    @Json(name = "date") val date: String?,
    @Json(name = "time_zone_offset") val timezoneOffset: Int?,
    @Json(name = "resting_hr") val restingHeartRate: Double?,
    @Json(name = "min_hr") val minHeartRate: Double?,
    @Json(name = "avg_hr") val avgHeartRate: Double?,
    @Json(name = "max_hr") val maxHeartRate: Double?,
    @Json(name = "heart_rate_samples") val heartRateSamples: List<SpikeHRIntradayData>?,
    @Json(name = "heart_rate_variability") val heartRateVariability: SpikeHRVData?,
    @Json(name = "intraday_hrv") val intradayHRV: List<SpikeHRVIntradayData>?,
    @Json(name = "source") val source: String?,
) : SpikeResponseData {
    /**
     * Set in the class body rather than the constructor, so every instance reports HEART, whatever
     * the input.
     */
    override val dataType: String = "HEART"
}
