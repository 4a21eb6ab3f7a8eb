/*
 * One weight reading under the capitalized Time key; value stays null when missing.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class WeightValue(
    @Json(name = "Time") val time: String = "",
    @Json(name = "value") val value: Double? = null,
)
