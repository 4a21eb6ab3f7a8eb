package com.ixsafen.blazesdk.delegates.models

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.parsing.EnumWithValue

/**
 * Enum representing the types of Call To Action (CTA) actions.
 */
@Keep
enum class BlazeCTAActionType (override val value: String): EnumWithValue {

    /**
     * Web CTA type.
     */
    WEB("Web"),

    /**
     * Deeplink CTA type.
     */
    DEEPLINK("Deeplink")
}
