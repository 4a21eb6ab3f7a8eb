/*
 * One bone mass reading; time maps the capitalised "Time" JSON key and value may be null.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BoneMassValue(
    @Json(name = "Time")
    val time: String = "",
    @Json(name = "value")
    val value: Double? = null,
)
