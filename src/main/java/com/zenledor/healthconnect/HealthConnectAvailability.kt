package com.zenledor.healthconnect

import androidx.annotation.Keep

/**
 *  HealthConnectAvailability is an enum that represents the availability of HealthConnect on the device.
 */
@Keep
enum class HealthConnectAvailability {
    /**
     * INSTALLED means Health Connect is present; NOT_INSTALLED means it is absent.
     */
    INSTALLED,
    NOT_INSTALLED
}
