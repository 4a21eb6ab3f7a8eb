package com.zenledor.network.request

import Xc.SerializedName
import androidx.annotation.Keep

/**
 * JSON key is capitalised "Time", unlike the property; renaming it breaks mapping.
 */
@Keep
data class BodyFatPercentageValue(
    @SerializedName(name = "Time")
    val time: String = "",
    @SerializedName(name = "value")
    val value: Double? = null,
)
