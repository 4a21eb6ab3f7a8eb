package com.zenledor.network.request

import Xc.SerializedName
import androidx.annotation.Keep

/**
 * Bone mass payload: stats plus readings, each defaulting to empty.
 */
@Keep
data class BoneMass(
    @SerializedName(name = "stats")
    val stats: BoneMassStats = BoneMassStats(),
    @SerializedName(name = "values")
    val values: List<BoneMassValue> = listOf(),
)
