/*
 * Holds one day of intraday step data, with totals, per-interval records and exercises, mapped to
 * JSON by a generated Moshi adapter and tagged STEPS_INTRADAY.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.zenledor.SpikeRawDataType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StepsIntradayRawData(
    @Json(name = "date")
    val date: String = "",
    @Json(name = "timezone_offset")
    val timezoneOffset: String = "",
    @Json(name = "summary")
    val summary: StepsIntradaySummary = StepsIntradaySummary(),
    @Json(name = "values")
    val values: List<StepsIntradayRecord> = listOf(StepsIntradayRecord()),
    @Json(name = "exercises")
    val exercises: List<ExerciseShortRawData> = listOf(ExerciseShortRawData()),
): RawHealthData {
    override val type = SpikeRawDataType.STEPS_INTRADAY
}
