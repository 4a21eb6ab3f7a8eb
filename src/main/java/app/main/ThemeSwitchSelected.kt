/*
 * View action and UI event for a theme choice, carrying a nullable dark flag alongside the chosen
 * ThemeMode.
 */
package app.main

import app.refresh.UiEventSource
import theme.ThemeMode

data class ThemeSwitchSelected(val isDark: Boolean?, val theme: ThemeMode) : ViewAction(), UiEventSource
