/*
 * Holds one raw heart-rate event for Moshi, bundling the heart-rate, resting and variability
 * blocks with a date and offset. All five fields have defaults, so a key missing from the JSON
 * gets a default object instead of null.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.zenledor.SpikeRawDataType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Evento crudo de frecuencia cardíaca.
 * Agrega normal + resting + HRV en un solo objeto.
 */
@Keep
@JsonClass(generateAdapter = true)
data class HeartRateRawData(
    @Json(name = "date") val date: String = "",
    @Json(name = "timezone_offset") val timeZoneOffset: String = "",
    @Json(name = "heartRate") val heartRate: HeartRate = HeartRate(),
    @Json(name = "restingHeartRate") val restingHeartRate: RestingHeartRate = RestingHeartRate(),
    @Json(name = "heartRateVariability") val heartRateVariability: HeartRateVariability = HeartRateVariability()
) : RawHealthData {
    /**
     * Fixed at HEART for every instance rather than set by the constructor, so this class always
     * reports one kind through RawHealthData.
     */
    override val type = SpikeRawDataType.HEART
}
