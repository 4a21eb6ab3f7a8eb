// Stand-in for the video-stories kit's style of the stories player's buttons (not in the tree):
// the buttons the top stack can hold, as StoriesPlayerDefaultButtons lists them.
package com.ixsafen.blazesdk.style.players.stories

class BlazeStoryPlayerButtonsStyle {
    sealed class TopStackButtons {
        object Exit : TopStackButtons()
        object Mute : TopStackButtons()
        object Share : TopStackButtons()
        object Captions : TopStackButtons()
    }
}
