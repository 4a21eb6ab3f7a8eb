/*
 * Holds one sleep summary whose fields Moshi maps from snake_case JSON keys such as total_sleep
 * and avg_hrv.
 */
package com.zenledor.network.request


import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class SleepSummary(
    @Json(name = "awake") val awake: Long? = null,
    @Json(name = "light") val light: Long? = null,
    @Json(name = "rem") val rem: Long? = null,
    @Json(name = "deep") val deep: Long? = null,
    @Json(name = "total_sleep") val totalSleep: Long? = null,
    @Json(name = "efficiency") val efficiency: Float? = null,
    @Json(name = "latency") val latency: Int? = null,
    @Json(name = "avg_hrv") val avgHrv: Double? = null,
    @Json(name = "avg_hr") val avgHr: Long? = null,
    @Json(name = "lowest_hr") val lowestHr: Long? = null,
    @Json(name = "sleep_score") val sleepScore: Float? = null,
    @Json(name = "temperature_delta") val temperatureDelta: Float? = null,
    @Json(name = "count") val count: Int? = null
)
