/*
 * Holds muscle-mass data: aggregate stats plus a list of timed readings, mapped by JSON key.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class MuscleMass(
    @Json(name = "stats")
    val stats: MuscleMassStats = MuscleMassStats(),
    @Json(name = "values")
    val values: List<MuscleMassValue> = emptyList()
)
