/*
 * Pairs a loading block with a state that loadPlaceholder advances through Idle, Loading and
 * Loaded.
 */
package content.show

import content.show.PlayerPlaceholderModel.LoadState.Idle

data class PlayerPlaceholderModel(
        val shouldHideUntilLoaded: Boolean,
        val loadingBlock: ((PlayableItem?) -> Unit) -> Unit
) {

    /**
     * Declared in the body, so equals and copy ignore it.
     */
    var state: LoadState = Idle

    sealed class LoadState {

        object Idle : LoadState()

        object Loading : LoadState()

        data class Loaded(val playable: PlayableItem?) : LoadState()
    }
}
