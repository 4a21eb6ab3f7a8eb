// Stand-in for the video-stories kit's style of its stories player (not in the tree); a widget
// takes it for the player it opens, and no caller in the build reads its members.
package com.ixsafen.blazesdk.style.players.stories

class BlazeStoryPlayerStyle
