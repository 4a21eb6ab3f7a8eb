/*
 * A Moshi-decoded daily glucose summary with a fixed GLUCOSE tag: an average, its unit and
 * optional intraday readings, each possibly null.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GlucoseResponseData(
    @Json(name = "date")
    val date: String?,
    @Json(name = "avg_value")
    val avgValue: Double?,
    @Json(name = "unit")
    val unit: String?,
    @Json(name = "source")
    val source: String?,
    @Json(name = "intraday_data")
    val intradayData: List<IntradayGlucoseData>?,
): SpikeResponseData {
    override val dataType: String = "GLUCOSE"
}
