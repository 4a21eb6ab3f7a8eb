/*
 * Holds one day of step data as a summary plus interval records, tagged STEPS as its RawHealthData
 * kind.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.zenledor.SpikeRawDataType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StepsRawData(
    @Json(name = "date")
    val date: String = "",
    @Json(name = "timezone_offset")
    val timeZoneOffset: String = "",
    @Json(name = "summary")
    val summary: StepsSummary = StepsSummary(),
    @Json(name = "values")
    val values: List<StepsRecord> = listOf(StepsRecord()),
): RawHealthData {
    override val type = SpikeRawDataType.STEPS
}
