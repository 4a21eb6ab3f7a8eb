/*
 * Holds bone mass summary statistics alongside timestamped readings; both default to empty, so
 * no-argument construction works.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BoneMass(
    @Json(name = "stats")
    val stats: BoneMassStats = BoneMassStats(),
    @Json(name = "values")
    val values: List<BoneMassValue> = listOf(),
)
