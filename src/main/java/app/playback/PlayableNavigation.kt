package app.playback

/** A tap's way through a story player's pages: the next page or the previous one. */
enum class PlayableNavigation {
    FORWARD,
    BACKWARD,
}

/** What a story player's current item is: a story's page or an ad. */
enum class PlayableType {
    STORY_PAGE,
    AD,
}
