package app.player

/**
 * The stories player's theme (a `when` of two cases, `ThemeSwitchMap`): DEFAULT is the one the code
 * names; the other, at ordinal 1, no file names.
 */
enum class ThemeMode {
    DEFAULT,
    CUSTOM,
}
