/*
 * Holds one blood pressure reading taken at a given time.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Keys here are "Time" and camelCase, unlike the snake_case keys in BloodPressureStats.
 */
@Keep
data class BloodPressureValue(
    @Json(name = "Time")
    val time: String = "",
    @Json(name = "valueSystolic")
    val valueSystolic: Double? = null,
    @Json(name = "valueDiastolic")
    val valueDiastolic: Double? = null
)
