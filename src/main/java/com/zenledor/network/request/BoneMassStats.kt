package com.zenledor.network.request

import Xc.SerializedName
import androidx.annotation.Keep

/**
 * Null means the value was absent, which differs from a reported zero.
 */
@Keep
data class BoneMassStats(
    @SerializedName(name = "avg")
    val avg: Double? = null,
    @SerializedName(name = "count")
    val count: Int? = null,
)
