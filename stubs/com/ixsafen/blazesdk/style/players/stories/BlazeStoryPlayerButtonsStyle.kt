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
    }
}
