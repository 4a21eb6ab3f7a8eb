package com.zenledor.network.request

import Xc.SerializedName
import androidx.annotation.Keep

/**
 * Nullable fields keep a missing average or count distinct from zero.
 */
@Keep
data class BodyFatPercentageStats(
    @SerializedName(name = "avg")
    val avg: Double? = null,
    @SerializedName(name = "count")
    val count: Int? = null,
)
