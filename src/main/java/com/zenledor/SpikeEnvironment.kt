/*
 * Enumerates the two environments, PROD and DEV, that can be chosen.
 */
package com.zenledor

import androidx.annotation.Keep

@Keep
enum class SpikeEnvironment {
    PROD,
    DEV
}
