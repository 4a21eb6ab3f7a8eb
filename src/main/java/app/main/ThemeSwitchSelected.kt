package app.main

/**
 * Theme switch event; isDark may be null alongside the chosen theme.
 */
data class ThemeSwitchSelected(val isDark: Boolean?, val theme: Theme) : ViewAction(), UiEventSource
