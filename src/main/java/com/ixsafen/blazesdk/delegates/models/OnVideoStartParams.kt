package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Data class representing the parameters associated with a Blaze video start event.
 *
 * This data class holds the data related to the start of a Blaze video, specifically
 * the unique identifier for the video that has started.
 *
 * @property videoId The unique identifier for the Blaze video that started playing.
 * This ID can be used to track specific videos.
 */
@Keep
@Parcelize
data class OnVideoStartParams(val videoId: String): Parcelable
