package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/** The style of the videos player's seek bar, while playing and while paused. */
@Keep
@Parcelize
data class BlazeVideosPlayerSeekBarStyle(
    var isVisible: Boolean,
    var bottomMargin: BlazeDp,
    var horizontalMargin: BlazeDp,
    var playingState: BlazeSeekBarStateStyle,
    var pausedState: BlazeSeekBarStateStyle,
) : BlazeParcelable {
    /** How the seek bar looks in one state: its bar, its played part and its thumb. */
    @Keep
    @Parcelize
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
    ) : BlazeParcelable
}
