package com.torsano.ui.pager.pages

import androidx.media3.common.Player

/*
 * A video page's steps, as its view model's flows call them: the page's video becomes the
 * source, is handed to the shared player once the page is engaged, plays while the page
 * progresses, and its end is kept as the page's ended state.
 */

internal fun videoStart(model: VideoViewModel) {
    model.sourceState.value = model.page.uri.toString()
    model.selectStoryWhileCurrent()
}

internal fun videoEngagement(model: VideoViewModel, engaged: Boolean) {
    if (engaged) model.storytellerPlayer2.setSource(model.page.uri)
}

internal fun videoProgress(model: VideoViewModel, progressing: Boolean) {
    if (progressing) model.storytellerPlayer2.play() else model.storytellerPlayer2.pause()
}

internal fun videoPlayback(model: VideoViewModel, playing: Boolean) {
    model.playingState.value = playing
}

/** The player's state counts for the page only while it is engaged (the player is shared). */
internal fun videoState(model: VideoViewModel, engaged: Boolean, playerState: Int) {
    if (!engaged) return
    model.bufferingState.value = playerState == Player.STATE_BUFFERING
    model.endedState.value = playerState == Player.STATE_ENDED
}

/** A page left is no longer ended: it plays again when it returns. */
internal fun videoSummary(model: VideoViewModel, engaged: Boolean) {
    if (!engaged) model.endedState.value = false
}
