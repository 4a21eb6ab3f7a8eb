package app.stories.player2

/**
 * The three-way direction the stories player's display-mode switch (`DisplayModeSwitchMap`) reads:
 * to the next page, back to the previous one, or out (as the kit's `EventNavigationDirection`).
 */
enum class NavigationDirection {
    NEXT,
    PREV,
    CLOSE,
}
