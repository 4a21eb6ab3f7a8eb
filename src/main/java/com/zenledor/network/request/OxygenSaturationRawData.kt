/*
 * Bundles oxygen-saturation data: raw date and offset strings, a summary, and interval records; as
 * RawHealthData it reports its kind through type.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.zenledor.SpikeRawDataType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OxygenSaturationRawData(
    @Json(name = "date")
    val date: String = "",
    @Json(name = "timezone_offset")
    val timeZoneOffset: String = "",
    @Json(name = "summary")
    val summary: OxygenSaturationSummary = OxygenSaturationSummary(),
    @Json(name = "values")
    val values: List<OxygenSaturationRecord> = listOf(OxygenSaturationRecord())
) : RawHealthData {
    override val type: SpikeRawDataType = SpikeRawDataType.OXYGEN_SATURATION
}
