/*
 * Average and count summarising a skin temperature series; either may be null.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
public data class SkinTemperatureStats(
    @param:Json(name = "avg") val avg: Double? = null,
    @param:Json(name = "count") val count: Int? = null,
)
