// Stand-in for the video-stories kit's style of its stories player (not in the tree); a widget
// takes it for the player it opens. The stories player's view model reads its buttons (whether
// the exit button shows over ads) and its first-time slide (whether it shows); unset, neither does.
package com.ixsafen.blazesdk.style.players.stories

class BlazeStoryPlayerStyle(
    var buttons: BlazeStoryPlayerButtonsStyle? = null,
    var firstTimeSlide: BlazeStoryPlayerFirstTimeSlideStyle? = null,
)
{
    // The styles the page holder (StoryPlayerViewHolder) reads; unset, that part keeps its layout.
    var cta: BlazeStoryPlayerCtaStyle? = null
    var progressBar: BlazeStoryPlayerProgressBarStyle? = null
    var title: BlazeStoryPlayerLastUpdateTextStyle? = null
    var lastUpdate: BlazeStoryPlayerLastUpdateTextStyle? = null
    var chips: BlazeStoryPlayerChipsStyle? = null
    // The shade behind the header (the stories adapter draws it); unset, none shows.
    var headerGradient = com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerHeaderGradientStyle(false, 0, 0)
}
