/*
 * Holds one blood pressure reading decoded by Moshi from JSON: a timestamp string with systolic
 * and diastolic integers, any of which may be null.
 */
package com.zenledor.network.response


import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BloodPressureData(
    @Json(name = "timestamp") val timestamp: String?,
    @Json(name = "systolic_blood_pressure") val systolicBloodPressure: Int?,
    @Json(name = "diastolic_blood_pressure") val diastolicBloodPressure: Int?,
)
