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
                    fragment.viewModel.setControlsVisible(false)
                    fragment.invokeShareChooser(text)
                }
            }

            1 -> {
                val playButtonState = value as PlayButtonState
                // The value must be a PlayButtonState, or the cast throws.
                fragment.launchUiTask(PlayButtonStateUpdate(fragment, playButtonState))
            }

            2 -> {
                val enabled = value as Boolean
                fragment.launchUiTask(ToggleStateUpdate(fragment, enabled))
            }

            else -> {
                // Only the cast is checked; the Boolean value itself does not change the result,
                // which always clears selection.
                value as Boolean
                val viewModel = fragment.viewModel
                viewModel.selectedItem.value = null
                viewModel.setSelectionMode(false)
            }
        }
    }
}
