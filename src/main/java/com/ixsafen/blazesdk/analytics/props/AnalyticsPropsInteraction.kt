package com.ixsafen.blazesdk.analytics.props

import androidx.annotation.Keep
import com.ixsafen.blazesdk.analytics.enums.AudioState
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.PlaybackActionMethod

/** An interaction event's properties: the content, the interaction and the user's answer. */
@Keep
data class AnalyticsPropsInteraction(
    val streamId: String? = null,
    val type: ContentType? = null,
    val storyId: String? = null,
    val pageId: String? = null,
    val storyName: String? = null,
    val interactiveId: String? = null,
    val interactiveName: String? = null,
    val interactiveData: String? = null,
    val interactiveResult: String? = null,
    val method: PlaybackActionMethod? = null,
    val muteState: AudioState? = null,
    val layerId: Map<String, String>? = null,
)
