package com.ixsafen.blazesdk.user_activity.models.responses

import androidx.annotation.Keep

/**
 * What the backend holds of a user's activity: the story pages and moments viewed, the moments
 * liked and the answers given to interactions.
 */
@Keep
data class UserActivity(
    val viewedStoryPages: List<String>,
    val viewedMoments: List<String>,
    val likedMoments: List<String>,
    val interactionResponses: List<UserActivityInteraction>,
)
