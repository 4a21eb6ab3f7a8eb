/*
 * Holds one day of glucose data for Moshi: date, timezone offset, summary and per-interval
 * records, tagged with the GLUCOSE type.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenledor.SpikeRawDataType

/**
 * Missing JSON keys take these defaults, and an absent values key yields one empty GlucoseRecord,
 * not an empty list.
 */
@JsonClass(generateAdapter = true)
@Keep
internal data class GlucoseRawData(
    @Json(name = "date") val date: String = "",
    @Json(name = "timezone_offset") val timeZoneOffset: String = "",
    @Json(name = "summary") val summary: GlucoseSummary = GlucoseSummary(),
    @Json(name = "values") val values: List<GlucoseRecord> = listOf(GlucoseRecord())
): RawHealthData {
    override val type: SpikeRawDataType = SpikeRawDataType.GLUCOSE
}
