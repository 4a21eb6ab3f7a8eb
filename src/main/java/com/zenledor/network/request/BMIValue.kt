package com.zenledor.network.request

import Xc.Json
import androidx.annotation.Keep

/**
 * The JSON key is capitalised "Time", unlike the snake_case keys elsewhere; renaming it breaks
 * parsing.
 */
@Keep
data class BMIValue(
    @Json(name = "Time")
    val time: String = "",
    @Json(name = "value")
    val value: Double? = null
)
