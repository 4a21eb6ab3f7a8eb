/*
 * A Moshi-decoded daily distance summary that carries a fixed DISTANCE tag.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DistanceResponseData(
    @Json(name = "date") val date: String?,
    @Json(name = "intraday_data") val intradayData: List<IntradayDistanceData>,
    @Json(name = "source") val source: String?,
    @Json(name = "value") val value: Int?,
): SpikeResponseData {
    override val dataType: String = "DISTANCE"
}
