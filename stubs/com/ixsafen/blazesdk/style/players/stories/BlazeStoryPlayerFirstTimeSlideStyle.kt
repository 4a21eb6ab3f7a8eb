// Stand-in for the video-stories kit's style of the stories player's first-time slide (not in the
// tree): whether the slide shows on the player's first visit.
package com.ixsafen.blazesdk.style.players.stories

class BlazeStoryPlayerFirstTimeSlideStyle(var show: Boolean)
