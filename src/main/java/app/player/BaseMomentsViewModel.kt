package app.player

import androidx.lifecycle.ViewModel

/**
 * The players' common view model (stories, moments, videos): the playback state that the host
 * app's pause and resume of the running player change. Each player's view model extends it and
 * sends its forced pause and play events from [onForcedPause] and [onForcedPlay].
 */
abstract class BaseMomentsViewModel : ViewModel() {

    /** True while playback is held paused; the player's view sets it back on resume. */
    var isPlaybackPaused: Boolean = false

    /**
     * Pauses the running player for the host app. [onForcedPause] is told whether this changed
     * anything, so a second pause in a row sends no second event.
     */
    fun forcePausePlayer() = onForcedPause(!isPlaybackPaused)

    /** Resumes the player that the host app paused; told to [onForcedPlay] as for the pause. */
    fun forceResumePlayer() = onForcedPlay(isPlaybackPaused)

    open fun onForcedPause(isForcedPause: Boolean) {
        isPlaybackPaused = true
    }

    open fun onForcedPlay(isForcedPlay: Boolean) {
        isPlaybackPaused = false
    }
}
