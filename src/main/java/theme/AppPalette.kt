package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Fixed colours the palette does not hold: the loading placeholder's on a dark screen. */
object AppPalette {
    val placeholderDark: Color = Color(0xFF22375A)
}

/** Whether the screen draws dark: app.theme's palette in use. */
@Composable
@ReadOnlyComposable
fun isAppInDarkTheme(): Boolean = app.theme.isDarkTheme()

/** A filled button's colours, taken from the palette: the accent (its text is onAccent), muted when disabled. */
val AppColors.containerColor: Color get() = accent
val AppColors.disabledContainerColor: Color get() = surfaceMuted
val AppColors.disabledContentColor: Color get() = onSurfaceMuted
