package com.ixsafen.blazesdk.delegates.models

import androidx.annotation.Keep

/**
 * Enum class representing the possible states of the Widget Item Click Handler.
 *
 * This enum provides the possible options for handling item clicks.
 */
@Keep
enum class MelneNexItemClickHandlerState {
    /**
     * Indicates that the application is responsible for handling the click event.
     */
    @Keep
    HANDLED_BY_APP,

    /**
     * Indicates that the SDK should handle the click event internally.
     */
    @Keep
    SDK_SHOULD_HANDLE
}
