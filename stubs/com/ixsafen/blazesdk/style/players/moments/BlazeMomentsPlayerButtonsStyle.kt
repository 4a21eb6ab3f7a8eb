// Stand-in for the video-stories kit's style of the moments player's buttons (not in the tree):
// the buttons the bottom stack can hold, as MomentsPlayerDefaultButtons lists them, each button's
// style, and the host's custom buttons, which join the stack's order where it leaves them out.
package com.ixsafen.blazesdk.style.players.moments

import com.ixsafen.blazesdk.style.players.IPlayerCustomActionButton

class BlazeMomentsPlayerButtonsStyle(
    var like: BlazeMomentsPlayerButtonStyle,
    var share: BlazeMomentsPlayerButtonStyle,
    var captions: BlazeMomentsPlayerButtonStyle,
    var play: BlazeMomentsPlayerButtonStyle,
    var exit: BlazeMomentsPlayerButtonStyle,
    var bottomStackOrder: List<BottomStackButtons>,
    var bottomStackCustomActionButtons: List<IPlayerCustomActionButton>,
) {
    /** The stack's order, then each custom button that the order does not name, in their order. */
    val bottomStackOrderMergedWithMissingCustomActionButtons: List<BottomStackButtons>
        get() {
            val named = bottomStackOrder.filterIsInstance<BottomStackButtons.Custom>().map { it.id }.toSet()
            return bottomStackOrder + bottomStackCustomActionButtons
                .map { it.customParams.id }
                .filter { it !in named }
                .map { BottomStackButtons.Custom(it) }
        }

    sealed class BottomStackButtons {
        object Like : BottomStackButtons()
        object Share : BottomStackButtons()
        object Captions : BottomStackButtons()
        data class Custom(val id: String) : BottomStackButtons()
    }
}
