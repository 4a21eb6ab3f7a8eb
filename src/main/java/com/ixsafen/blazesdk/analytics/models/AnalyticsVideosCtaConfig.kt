package com.ixsafen.blazesdk.analytics.models

import androidx.annotation.Keep

/** How the videos player shows its call to action: always, or after the overlay hides a while. */
@Keep
data class AnalyticsVideosCtaConfig(
    val type: AnalyticsVideosCtaConfigType,
    val delayMilliseconds: Long?,
) {
    @Keep
    enum class AnalyticsVideosCtaConfigType { AlwaysVisible, VisibleAfterOverlayHidden }
}
