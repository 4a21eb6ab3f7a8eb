package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Whether the screen draws dark: the palette its host provides (the user's theme setting, else the
 * system's, as MainActivity decides it). Lowered code passes its composer.
 */
fun isDarkTheme(composer: Composer): Boolean = composer.consume(ColorsLocal.local).isDark

@Composable
@ReadOnlyComposable
fun isDarkTheme(): Boolean = ColorsLocal.local.current.isDark

@Composable
@ReadOnlyComposable
fun isDarkThemeEnabled(): Boolean = isDarkTheme()
