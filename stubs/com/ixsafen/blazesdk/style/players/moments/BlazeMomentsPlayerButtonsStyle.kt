// Stand-in for the video-stories kit's style of the moments player's buttons (not in the tree):
// the buttons the bottom stack can hold, as MomentsPlayerDefaultButtons lists them.
package com.ixsafen.blazesdk.style.players.moments

class BlazeMomentsPlayerButtonsStyle {
    sealed class BottomStackButtons {
        object Like : BottomStackButtons()
        object Share : BottomStackButtons()
        object Captions : BottomStackButtons()
    }
}
