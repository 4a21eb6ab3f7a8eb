package playlist

import app.video.ui.FeaturedVideoPlaylistEvent

/** The featured playlist card was clicked; its view model hands the click on to the screen. */
data object PlaylistCardClicked : FeaturedVideoPlaylistEvent
