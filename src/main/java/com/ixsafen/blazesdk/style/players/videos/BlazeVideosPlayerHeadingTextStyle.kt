/*
 * Parcelable heading style for the videos player: the font, size and colour shared through
 * IPlayerItemTextStyle, plus a content source, visibility and a line limit.
 */
package com.ixsafen.blazesdk.style.players.videos

import androidx.annotation.Keep
import com.ixsafen.blazesdk.style.players.IPlayerItemTextStyle
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/** The style of the videos player's heading, which shows the video's title. */
@Keep
@Parcelize
data class BlazeVideosPlayerHeadingTextStyle(
    override var fontResId: Int?,
    override var textSize: Float,
    override var textColor: Int,
    var contentSource: BlazeContentSource,
    var isVisible: Boolean,
    var maxLines: Int,
) : IPlayerItemTextStyle, BlazeParcelable {
    /**
     * CLIENT is the only source, so there is nothing to choose between.
     */
    @Keep
    enum class BlazeContentSource { CLIENT }
}
