package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenledor.SpikeRawDataType

/**
 *
 * @param date The date for which the data is sent
 * @param timeZoneOffset The time zone offset for the provided data in the format ±HH:MM or Z (UTC)
 * @param summary The summary of breathing rate throughout the day
 * @param values A list of breathing rate intervals
 */
@JsonClass(generateAdapter = true)
@Keep
data class BreathingRawData(
    @Json(name = "date")
    val date: String = "",

    @Json(name = "timezone_offset")
    val timeZoneOffset: String = "",

    @Json(name = "summary")
    val summary: BreathingSummary = BreathingSummary(),

    @Json(name = "values")
    val values: List<BreathingRecord> = listOf(BreathingRecord())
) : RawHealthData {
    /**
     * Represents the type of health data being sent.
     * This field specifies the type of health-related information 
     * contained in the data object.
     */
    override val type: SpikeRawDataType = SpikeRawDataType.BREATHING
}
