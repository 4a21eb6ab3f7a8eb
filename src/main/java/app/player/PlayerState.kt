package app.player

import content.show.PlayableItem

/**
 * States the player goes through before its content is shown.
 */
internal sealed class PlayerState {

    /**
     * The only state whose playable may be null, before content is chosen.
     */
    data class Initial(
        val playable: PlayableItem?,
    ) : PlayerState()

    /**
     * Content is ready to be shown starting from [startingPositionMS].
     */
    data class ReadyToPrepareUIFor(
        val playable: PlayableItem,
        val startingPositionMS: Long = 0L,
    ) : PlayerState()

    /**
     * Only the «Play» command is needed to start.
     */
    data class ReadyToPlay(
        val playable: PlayableItem,
    ) : PlayerState()
}
