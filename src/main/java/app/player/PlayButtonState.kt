/*
 * Holds whether playback runs and whether the button accepts taps.
 */
package app.player

data class PlayButtonState(
    val isPlaying: Boolean,
    val isUserInteractionEnabled: Boolean,
)
