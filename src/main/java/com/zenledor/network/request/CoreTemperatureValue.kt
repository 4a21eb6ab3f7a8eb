package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 *
 * @param time The time when the measurement was recorded
 * @param value Core Temperature Value recorded at the given time in °C
 */
@Keep
data class CoreTemperatureValue(
    @Json(name = "Time")
    val time: String = "",

    @Json(name = "value")
    val value: Double? = null
)
