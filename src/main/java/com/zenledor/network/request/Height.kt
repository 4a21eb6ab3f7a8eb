/*
 * Height stats plus readings; no generated Moshi adapter is requested, and a missing values key
 * gives an empty list.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Height(
    @Json(name = "stats") val stats: com.zenledor.network.request.HeightStats = com.zenledor.network.request.HeightStats(),
    @Json(name = "values") val values: List<com.zenledor.network.request.HeightValue> = listOf()
)
