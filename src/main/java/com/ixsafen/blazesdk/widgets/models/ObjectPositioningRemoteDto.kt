/*
 * Horizontal and vertical placement of an object, each nullable and mutable, read from xPosition
 * and yPosition.
 */
package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class ObjectPositioningRemoteDto(
    @SerializedName("xPosition")
    var xPosition: ObjectXPositionRemoteDto?,
    @SerializedName("yPosition")
    var yPosition: ObjectYPositionRemoteDto?
)
