/*
 * Sleep record holding bedtime bounds, time zone offset, a summary and per-stage levels, exposed
 * as RawHealthData.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.zenledor.SpikeRawDataType
import com.squareup.moshi.Json

@Keep
public data class SleepRawData(
    @param:Json(name = "bedtime_start") val bedtimeStart: String = "",
    @param:Json(name = "bedtime_end") val bedtimeEnd: String = "",
    @param:Json(name = "timezone_offset") val timeZoneOffset: String = "",
    @param:Json(name = "summary") val summary: SleepSummary = SleepSummary(),
    @param:Json(name = "levels") val levels: List<Level> = listOf(),
) : RawHealthData {
    /**
     * A constant tag, so every SleepRawData reports the sleep type.
     */
    override val type = SpikeRawDataType.SLEEP
}
