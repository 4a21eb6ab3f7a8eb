package app.video.ui

import app.refresh.UiAction

/**
 * What the featured video playlist card hands its view model; the selection and click events
 * stand in package playlist.
 */
interface FeaturedVideoPlaylistEvent : UiAction {
    /** The card came into view. */
    data object Visible : FeaturedVideoPlaylistEvent
}
