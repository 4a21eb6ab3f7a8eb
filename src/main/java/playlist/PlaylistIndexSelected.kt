package playlist

import app.video.ui.FeaturedVideoPlaylistEvent

/** The featured playlist card selected the entry at [index]; its countdown starts again there. */
data class PlaylistIndexSelected(val index: Int) : FeaturedVideoPlaylistEvent
