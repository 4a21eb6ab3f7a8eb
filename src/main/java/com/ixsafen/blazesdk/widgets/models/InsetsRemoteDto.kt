/*
 * Nullable inset values for each edge, parsed by Gson; mutable, and a side missing from JSON stays
 * null.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class InsetsRemoteDto(
    @SerializedName("top")
    var top: Int?,
    @SerializedName("start")
    var start: Int?,
    @SerializedName("bottom")
    var bottom: Int?,
    @SerializedName("end")
    var end: Int?
)
