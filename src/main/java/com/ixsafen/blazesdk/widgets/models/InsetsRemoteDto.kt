package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import bo.c_2

/**
 * Every side is nullable and mutable, so a missing side stays null.
 */
@Keep
internal data class InsetsRemoteDto(
    @c_2("top")
    var top: Int?,
    @c_2("start")
    var start: Int?,
    @c_2("bottom")
    var bottom: Int?,
    @c_2("end")
    var end: Int?
)
