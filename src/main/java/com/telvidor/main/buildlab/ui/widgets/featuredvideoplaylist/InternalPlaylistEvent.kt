package com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist

import app.video.ui.FeaturedVideoPlaylistEvent

/** What the featured playlist card's view model hands its screen. */
sealed interface InternalPlaylistEvent {
    /** Open the playlist entry that the card's click ([click], a `playlist.PlaylistCardClicked`) names. */
    data class Navigate(val click: FeaturedVideoPlaylistEvent) : InternalPlaylistEvent
}
