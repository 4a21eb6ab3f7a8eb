package com.ixsafen.blazesdk.style.players.moments

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle

/** The style of the moments player's heading, and which of the moment's texts it shows. */
@Keep
data class BlazeMomentsPlayerHeadingTextStyle(
    override var fontResId: Int?,
    override var textSize: Float,
    override var textColor: Int,
    var contentSource: BlazeContentSource,
    var isVisible: Boolean,
) : IPlayerItemTextStyle {
    @Keep
    enum class BlazeContentSource { TITLE, SUBTITLE }
}
