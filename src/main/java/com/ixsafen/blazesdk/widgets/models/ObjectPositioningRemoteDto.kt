package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import bo.c_2

/**
 * Both axes are nullable and mutable; either may be missing.
 */
@Keep
internal data class ObjectPositioningRemoteDto(
    @c_2("xPosition")
    var xPosition: ObjectXPositionRemoteDto?,
    @c_2("yPosition")
    var yPosition: ObjectYPositionRemoteDto?
)
