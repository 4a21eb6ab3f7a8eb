/*
 * Passes player callbacks on to the view model. When playback ends, it sends a metadata-update
 * callback. When a playback error occurs, it first switches the UI content to the error state and
 * then sends an error callback.
 */
package app.brightcove.player

import androidx.media3.common.PlaybackException
import com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel
import playback.PlayerCallbacks

class PlayerEventListener(private val viewModel: BrightcoveVideoPlayerViewModel) :
    PlayerCallbacks {
    override fun onPlayerStateChanged(state: Int) {
        // Only state 4 is acted on, and every other state change is ignored.
        when (state) {
            // playback ended
            4 -> {
                viewModel.dispatchCallback(Callback(item = CallbackItem.MediaMetadataUpdate))
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        viewModel.updateState(Action(content = Content.Error))
        viewModel.dispatchCallback(Callback(item = CallbackItem.Error))
    }
}
