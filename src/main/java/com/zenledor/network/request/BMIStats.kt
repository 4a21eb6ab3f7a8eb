package com.zenledor.network.request

import Xc.Json
import androidx.annotation.Keep

/**
 * Both fields are nullable, so a missing average or count stays null instead of becoming zero.
 */
@Keep
data class BMIStats(
    @Json(name = "avg")
    val avg: Double? = null,
    @Json(name = "count")
    val count: Int? = null
)
