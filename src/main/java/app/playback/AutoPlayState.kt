package app.playback

import player.AppPlayerView

/**
 * The players' shared player surface as the moments and stories adapters name it when they hand it to
 * the current page's holder: the [AppPlayerView] (`StoriesPlayerView` hands its container view to
 * `setStory`, the holders' `attachPlayerView` take it).
 */
typealias AutoPlayState = AppPlayerView
