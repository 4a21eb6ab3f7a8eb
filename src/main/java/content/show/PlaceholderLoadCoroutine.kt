/*
 * Starts a placeholder's load once, moving its state from Idle to Loading to Loaded and passing
 * the result on.
 */
package content.show

import content.show.PlayerPlaceholderModel.LoadState.Idle
import content.show.PlayerPlaceholderModel.LoadState.Loading

internal suspend fun loadPlaceholder(placeholder: PlayerPlaceholderModel, callback: (PlayableItem?) -> Unit) {

    // Any state other than Idle returns here, so the block runs only once.
    if (placeholder.state != Idle) return

    placeholder.state = Loading

    // The loading block reports its result through this callback.
    placeholder.loadingBlock.invoke { playable ->
        placeholder.state = PlayerPlaceholderModel.LoadState.Loaded(playable)
        callback(playable)
    }
}
