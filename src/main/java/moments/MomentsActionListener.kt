package moments

import android.widget.ImageView
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import content.show.CaptionsTrack
import content.show.PlayableItem
import content.show.VideoItemState

/** What a moment's page ([MomentsViewHolder]) hands to the moments player that shows it. */
interface MomentsActionListener {
    fun onCustomActionButtonClicked(button: IPlayerCustomActionButton)

    fun onCtaClicked(item: PlayableItem)

    fun onCaptionsButtonClicked(video: CaptionsTrack)

    fun onLikeClicked(item: VideoItemState, likeButton: ImageView, style: BlazeMomentsPlayerButtonStyle)

    fun playerPaused(item: PlayableItem)

    fun playerStarted(item: PlayableItem)

    /** What the moment's body text reports through its callback (a tapped link's text, see LinkClickSpan). */
    fun changeVisibilityBodyCaptionTextView(event: Any?)

    /** The seek bar was let go at [positionMs] of the moment's video. */
    fun onSeek(item: PlayableItem, positionMs: Long)

    /** The moment's interaction page sent the user's answer ([response]) to [interaction]. */
    fun onInteractionResponse(item: PlayableItem, interaction: InteractionModel, response: String)

    /** The moment's interaction page sent an action ([action]) for its player. */
    fun onInteractionEvent(item: PlayableItem, action: String)
}
