/*
 * Holds one day of distance data for Moshi: date, timezone offset, summary and per-interval
 * records, tagged with the DISTANCE type.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenledor.SpikeRawDataType

/**
 * Missing JSON keys take these defaults, and an absent values key yields one empty DistanceRecord,
 * not an empty list.
 */
@JsonClass(generateAdapter = true)
@Keep
internal data class DistanceRawData(
    @Json(name = "date") val date: String = "",
    @Json(name = "timezone_offset") val timeZoneOffset: String = "",
    @Json(name = "summary") val summary: DistanceSummary = DistanceSummary(),
    @Json(name = "values") val values: List<DistanceRecord> = listOf(DistanceRecord()),
): RawHealthData {
    override val type: SpikeRawDataType = SpikeRawDataType.DISTANCE
}
