package playerbase

/** Whether a player's first-time slide is on screen. */
enum class SlideVisibility {
    VISIBLE,
    HIDDEN,
}
