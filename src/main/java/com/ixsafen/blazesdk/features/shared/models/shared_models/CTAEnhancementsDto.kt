package com.ixsafen.blazesdk.features.shared.models.shared_models

/** A call to action's animation and swipe-up flag, as sent (app.linkaction.CtaEnhancements). */
data class CTAEnhancementsDto(
    val animationType: AnimationType?,
    val hasSwipeUp: Boolean?,
) {
    /** The animations, under the names of app.linkaction.CtaAnimationType. */
    enum class AnimationType {
        DoublePress,
    }
}
