package com.ixsafen.blazesdk.widgets.models

import androidx.annotation.Keep
import bo.c_2

/**
 * Generic wrapper for a single "value" field that may be null.
 */
@Keep
internal data class OverridableValueRemoteDto<T>(
    @c_2("value")
    var value: T?
)
