/*
 * Water-percentage stats plus readings; unlike the calorie types, it requests no generated Moshi
 * adapter.
 */
package com.zenledor.network.request

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class WaterPercentage(
    @Json(name = "stats") val stats: WaterPercentageStats = WaterPercentageStats(),
    @Json(name = "values") val values: List<WaterPercentageValue> = listOf(),
)
