/*
 * Weight stats plus readings, defaulting to empty stats and an empty list.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Weight(
    @Json(name = "stats") val stats: WeightStats = WeightStats(),
    @Json(name = "values") val values: List<WeightValue> = listOf(),
)
