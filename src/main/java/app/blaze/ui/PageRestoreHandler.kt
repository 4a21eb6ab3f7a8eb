/*
 * Pushes a play button state to the adapter for the pager's current page, but only while the
 * fragment reports it is attached.
 */
package app.blaze.ui

import app.player.PlayButtonState

internal suspend fun PageRestoreHandler(
    owner: PlayerFragment,
    owner2: PlayButtonState
) {
    val restoreTarget = owner
    val playButtonState = owner2
    val isAttached = restoreTarget.isAttached()
    if (!isAttached) return
    
    val base = restoreTarget
    val captured = base.itemTransition
    val adapter = base.videosAdapter
    
    // With no adapter yet, nothing is updated.
    adapter?.updatePlayButtonState(playButtonState, captured.blazeVideosViewPager.currentItem)
}
