package app.stories.model

/** Where a story is shown (`PlayerSwitchMaps`): PLAYER, at ordinal 1, is the one the code names. */
enum class ScreenKind {
    WIDGET,
    PLAYER,
}
