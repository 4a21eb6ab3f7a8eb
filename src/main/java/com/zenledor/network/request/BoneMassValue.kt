package com.zenledor.network.request

import Xc.SerializedName
import androidx.annotation.Keep

/**
 * The serialized key "Time" is capitalised and must match exactly.
 */
@Keep
data class BoneMassValue(
    @SerializedName(name = "Time")
    val time: String = "",
    @SerializedName(name = "value")
    val value: Double? = null,
)
