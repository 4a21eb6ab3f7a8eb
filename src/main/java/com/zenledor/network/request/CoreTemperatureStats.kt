package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 *
 * @param avg Mean Core Temperature throughout the entire day
 * @param count The number of Core Temperature readings recorded over the entire day
 */
@Keep
data class CoreTemperatureStats(
    @Json(name = "avg")
    val avg: Double? = null,

    @Json(name = "count")
    val count: Int? = null
)
