/*
 * Holds the average and count of BMI readings, both nullable.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BMIStats(
    @Json(name = "avg")
    val avg: Double? = null,
    @Json(name = "count")
    val count: Int? = null
)
