package app.navigation7

/**
 * The drawer menu shown on the main screen: the main menu, or its theme or team page.
 */
enum class Destination {
    MAIN_MENU,
    THEME_MENU,
    TEAM_MENU,
}
