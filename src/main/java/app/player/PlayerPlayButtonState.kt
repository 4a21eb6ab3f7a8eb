package app.player

/**
 * Holds the play button's playing flag and whether the user may tap it.
 */
internal data class PlayerPlayButtonState(
    val isPlaying: Boolean,
    val isUserInteractionEnabled: Boolean,
)
