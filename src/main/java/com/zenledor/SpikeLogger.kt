package com.zenledor

import androidx.annotation.Keep

/**
 * Callers can check the level first so that costly messages are only built when that level is
 * enabled.
 */
@Keep
interface SpikeLogger {
    /**
     * Check if logger is enabled at ERROR level
     */
    fun isErrorEnabled(): Boolean

    /**
     * Check if logger is enabled at INFO level
     */
    fun isInfoEnabled(): Boolean

    /**
     * Check if logger is enabled at DEBUG level
     */
    fun isDebugEnabled(): Boolean

    /**
     * Log info message
     */
    fun info(message: String)

    /**
     * Log error message
     */
    fun error(message: String)

    /**
     * Log debug message
     */
    fun debug(message: String)
}
