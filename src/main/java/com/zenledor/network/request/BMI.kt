/*
 * BMI stats and values under Moshi JSON names. They default to a new BMIStats and an empty list.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BMI(
    @Json(name = "stats") val stats: BMIStats = BMIStats(),
    @Json(name = "values") val values: List<BMIValue> = listOf(),
)
