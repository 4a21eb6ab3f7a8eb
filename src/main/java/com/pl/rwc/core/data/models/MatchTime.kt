/*
 * Wraps a duration in milliseconds read from the JSON field millis, defaulting to zero.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

data class MatchTime(
    @SerializedName("millis")
    val millis: Long = 0L
)
