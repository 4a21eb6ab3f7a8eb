/*
 * Advanced ordering option parsed from JSON; Gson maps unknown strings to null.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal enum class AdvancedOrderTypeRemoteDto {
    @SerializedName("liveFirst")
    LIVE_FIRST
}
