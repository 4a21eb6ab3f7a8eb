package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenledor.SpikeRawDataType

/**
 *
 * @param date The date for which the data is sent
 * @param timeZoneOffset The time zone offset for the provided data in the format ±HH:MM or Z (UTC)
 * @param totalCaloriesBurned The total calories burned throughout the day
 * @param activeCaloriesBurned The active calories burned throughout the day
 */
@JsonClass(generateAdapter = true)
@Keep
data class CaloriesRawData(
    @Json(name = "date")
    val date: String = "",

    @Json(name = "timezone_offset")
    val timeZoneOffset: String = "",

    @Json(name = "totalCaloriesBurned")
    val totalCaloriesBurned: TotalCaloriesBurned = TotalCaloriesBurned(),

    @Json(name = "activeCaloriesBurned")
    val activeCaloriesBurned: ActiveCaloriesBurned = ActiveCaloriesBurned()
) : RawHealthData {
    /**
     * Represents the type of health data being sent.
     * This field specifies the type of health-related information 
     * contained in the data object.
     */
    override val type: SpikeRawDataType = SpikeRawDataType.CALORIES
}
