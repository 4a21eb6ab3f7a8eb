package com.ixsafen.blazesdk.delegates.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Data class representing the parameters associated with a Blaze story start event.
 *
 * This data class holds the data related to the start of a Blaze story, specifically
 * the unique identifier for the story that has started.
 *
 * @property storyId The unique identifier for the story that started playing.
 * This ID can be used to track specific stories.
 */
@Keep
@Parcelize
data class OnStoryStartParams(val storyId: String): Parcelable
