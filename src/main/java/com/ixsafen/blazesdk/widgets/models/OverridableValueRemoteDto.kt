/*
 * Generic single-value wrapper parsed by Gson; value stays null when absent from JSON.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class OverridableValueRemoteDto<T>(
    @SerializedName("value")
    var value: T?
)
