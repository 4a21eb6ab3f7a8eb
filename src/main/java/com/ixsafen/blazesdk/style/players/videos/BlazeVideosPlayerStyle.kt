package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.Keep
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * The style of the videos player: its heading, buttons, call to action and seek bar. Parcelled,
 * so that a player gets its own deep copy.
 */
@Keep
@Parcelize
data class BlazeVideosPlayerStyle(
    var headingText: BlazeVideosPlayerHeadingTextStyle,
    var buttons: BlazeVideosPlayerButtonsStyle,
    var cta: BlazeVideosPlayerCtaStyle,
    var seekBar: BlazeVideosPlayerSeekBarStyle,
) : BlazeParcelable
