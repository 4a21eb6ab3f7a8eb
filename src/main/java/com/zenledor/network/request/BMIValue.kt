package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The time key is "Time" with a capital letter, unlike the other keys.
 */
@Keep
data class BMIValue(
    @Json(name = "Time")
    val time: String = "",
    @Json(name = "value")
    val value: Double? = null
)
