// Stand-in for the video-stories kit's style of the stories player's buttons (not in the tree):
// the buttons the top stack can hold, as StoriesPlayerDefaultButtons lists them, and the exit
// button's style (whether it shows over ads).
package com.ixsafen.blazesdk.style.players.stories

import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle

class BlazeStoryPlayerButtonsStyle(var exit: IPlayerItemButtonStyle) {
    sealed class TopStackButtons {
        object Exit : TopStackButtons()
        object Mute : TopStackButtons()
        object Share : TopStackButtons()
        object Captions : TopStackButtons()
        data class Custom(val id: String) : TopStackButtons()
    }

    // The other buttons' styles (unset: the button keeps its layout) and the top stack's order,
    // then each of the host's custom buttons that the order does not name.
    var mute: IPlayerItemButtonStyle? = null
    var share: IPlayerItemButtonStyle? = null
    var captions: IPlayerItemButtonStyle? = null
    @Suppress("UNCHECKED_CAST")
    var topStackOrder: List<TopStackButtons> = StoriesPlayerDefaultButtons.topStackButtons as List<TopStackButtons>
    var topStackCustomActionButtons: List<com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton> = emptyList()
    val topStackOrderMergedWithMissingCustomActionButtons: List<TopStackButtons>
        get() {
            val named = topStackOrder.filterIsInstance<TopStackButtons.Custom>().map { it.id }.toSet()
            return topStackOrder + topStackCustomActionButtons.map { it.customParams.id }
                .filter { it !in named }.map { TopStackButtons.Custom(it) }
        }
}
