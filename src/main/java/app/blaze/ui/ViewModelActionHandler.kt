package app.blaze.ui

import app.player.PlayButtonState

// The action code selects which fragment callback this instance serves.
internal class ViewModelActionHandler(
    private val fragment: PlayerFragment,
    private val action: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // A null share text is ignored; otherwise playback and controls are stopped before
                // the chooser opens.
                val text = value as String?
                if (text != null) {
                    fragment.viewModel.setPlaying(false)
                    fragment.viewModel.onPlaybackPaused(false)
                    fragment.invokeShareChooser(text)
                }
            }

            1 -> {
                val playButtonState = value as PlayButtonState
                // The value must be a PlayButtonState, or the cast throws.
                fragment.launchUiTask { ResumedPageRestore(fragment, playButtonState) }
            }

            2 -> {
                val enabled = value as Boolean
                fragment.launchUiTask { BlazeVideosBlockInteractionLambda(fragment)(enabled) }
            }

            else -> {
                // Only the cast is checked; the Boolean value itself does not change the result,
                // which always clears the pending resume and resumes playback.
                value as Boolean
                val viewModel = fragment.viewModel
                viewModel.shouldResumePlayback.value = null
                viewModel.onPlaybackResumed(false)
            }
        }
    }
}
