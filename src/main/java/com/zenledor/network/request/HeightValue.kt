/*
 * One height reading whose timestamp comes from the capitalized JSON key "Time".
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class HeightValue(
    @Json(name = "Time") val time: String = "",
    @Json(name = "value") val value: Double? = null
)
