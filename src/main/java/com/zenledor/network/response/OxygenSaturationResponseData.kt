/*
 * Carries one day's oxygen saturation summary with average, maximum, minimum, intraday points and
 * source, and is exposed as SpikeResponseData.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OxygenSaturationResponseData(
    @Json(name = "date") val date: String?,
    @Json(name = "avg") val avg: Double?,
    @Json(name = "max") val max: Double?,
    @Json(name = "min") val min: Double?,
    @Json(name = "intraday_data") val intradayData: List<OxygenSaturationIntradayData>?,
    @Json(name = "source") val source: String?,
) : SpikeResponseData {
    /**
     * This is not a constructor parameter, so every instance carries this same tag.
     */
    override val dataType: String = "OXYGEN_SATURATION"
}
