package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Data class representing the parameters associated with a Blaze moment start event.
 *
 * This data class holds the data related to the start of a Blaze moment, specifically
 * the unique identifier for the moment that has started.
 *
 * @property momentId The unique identifier for the moment that started playing.
 * This ID can be used to track specific moments.
 */
@Keep
@Parcelize
data class OnMomentStartParams(val momentId: String): Parcelable
