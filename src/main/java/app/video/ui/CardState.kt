package app.video.ui

/**
 * The featured video playlist card: which entry is selected, how far its display time has run
 * (0..1), and whether the card is expanded.
 */
data class CardState(
    val selectedIndex: Int,
    val progress: Float,
    val isExpanded: Boolean,
)
