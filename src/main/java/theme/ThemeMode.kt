package theme

/**
 * The theme the user picked; isDarkTheme is null when the app follows the system setting.
 */
enum class ThemeMode(val isDarkTheme: Boolean?) {
    DARK_THEME(true),
    LIGHT_THEME(false),
    SYSTEM_THEME(null),
}
