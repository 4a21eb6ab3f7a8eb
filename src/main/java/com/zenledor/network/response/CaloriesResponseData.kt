/*
 * A Moshi-generated adapter decodes one day's calories summary. All four JSON fields are nullable,
 * so missing keys become null.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CaloriesResponseData(
    @Json(name = "date") val date: String?,
    @Json(name = "intraday_data") val intradayData: List<IntradayCaloriesData>?,
    @Json(name = "source") val source: String?,
    @Json(name = "value") val value: Int?,
): SpikeResponseData {
    /**
     * This fixed tag, required by SpikeResponseData, is the same for every instance.
     */
    override val dataType: String = "CALORIES"
}
