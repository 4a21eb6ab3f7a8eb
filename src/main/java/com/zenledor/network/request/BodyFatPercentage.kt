package com.zenledor.network.request

import Xc.SerializedName
import androidx.annotation.Keep

/**
 * Body fat payload: summary stats plus individual readings; both default to empty so an absent
 * field still yields a usable object.
 */
@Keep
data class BodyFatPercentage(
    @SerializedName(name = "stats")
    val stats: BodyFatPercentageStats = BodyFatPercentageStats(),
    @SerializedName(name = "values")
    val values: List<BodyFatPercentageValue> = listOf(),
)
