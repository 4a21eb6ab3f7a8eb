/*
 * Serializable event type and URL pair; TrackingPixel's secondary constructor copies both fields
 * and adds a generated id.
 */
package com.torsano.remote.ads

import androidx.annotation.Keep
import com.torsano.domain.entities.UserActivity
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StorytellerAdTrackingPixel(
    val eventType: UserActivity.EventType,
    val url: String,
)
