package videos.player

/**
 * Whether the videos player shows its current video full screen. FULL_SCREEN_OFF comes first:
 * the full-screen handler takes ordinal 0 as the state to enter full screen from.
 */
enum class PlaybackUiState {
    FULL_SCREEN_OFF,
    FULL_SCREEN_ON,
}
