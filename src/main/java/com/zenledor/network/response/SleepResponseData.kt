/*
 * Holds one sleep record decoded from JSON by a Moshi-generated adapter, with each snake_case key
 * mapped to a nullable property so partial records still parse, and it reports a fixed type tag
 * through SpikeResponseData.
 */
package com.zenledor.network.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SleepResponseData(
    @Json(name = "date") val date: String?,
    @Json(name = "bedtime_start") val bedtimeStart: String?,
    @Json(name = "bedtime_end") val bedtimeEnd: String?,
    @Json(name = "timezone_offset") val timezoneOffset: Int?,
    @Json(name = "bedtime_duration") val bedtimeDuration: Int?,
    @Json(name = "total_sleep") val totalSleep: Int?,
    @Json(name = "awake") val awake: Int?,
    @Json(name = "light") val light: Int?,
    @Json(name = "rem") val rem: Int?,
    @Json(name = "deep") val deep: Int?,
    @Json(name = "hr_lowest") val hrLowest: Int?,
    @Json(name = "hr_average") val hrAverage: Int?,
    @Json(name = "efficiency") val efficiency: Double?,
    @Json(name = "latency") val latency: Int?,
    @Json(name = "temperature_delta") val temperatureDelta: Double?,
    @Json(name = "average_hrv") val averageHrv: Int?,
    @Json(name = "respiratory_rate") val respiratoryRate: Int?,
    @Json(name = "standardized_sleep_score") val standardizedSleepScore: Int?,
    @Json(name = "source_specific_sleep_score") val sourceSpecificSleepScore: Int?,
    @Json(name = "source") val source: String?,
    @Json(name = "levels") val levels: List<Level>?
): SpikeResponseData {
    /**
     * Declared in the class body, not the constructor, so it is the same string on every instance
     * and no JSON key sets it.
     */
    override val dataType: String = "SLEEP"
}
