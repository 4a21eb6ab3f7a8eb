package app.player

/**
 * Which way the stories player moves: to the next page or back to the previous one.
 */
enum class NavigationDirection {
    NEXT,
    PREV
}
