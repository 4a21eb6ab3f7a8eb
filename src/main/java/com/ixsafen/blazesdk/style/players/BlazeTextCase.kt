package com.ixsafen.blazesdk.style.players

import androidx.annotation.Keep

/**
 * An enum representing the different text cases available.
 */
@Keep
enum class BlazeTextCase {
    /**
     * Only these two cases exist; there is no value that leaves text unchanged.
     */
    UPPERCASE,
    LOWERCASE,
}
