package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

/** The style of the moments player's seek bar, while playing and while paused. */
@Keep
data class BlazeMomentsPlayerSeekBarStyle(
    var isVisible: Boolean,
    var bottomMargin: BlazeDp,
    var horizontalMargin: BlazeDp,
    var playingState: BlazeSeekBarStateStyle,
    var pausedState: BlazeSeekBarStateStyle,
) {
    /** How the seek bar looks in one state: its bar, its played part and its thumb. */
    @Keep
    data class BlazeSeekBarStateStyle(
        var isVisible: Boolean,
        var height: BlazeDp,
        var cornerRadius: BlazeDp,
        var backgroundColor: Int,
        var progressColor: Int,
        var isThumbVisible: Boolean,
        var thumbSize: BlazeDp,
        var thumbColor: Int,
        var thumbImageResId: Int?,
    )
}
