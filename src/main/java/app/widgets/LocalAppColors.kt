package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The standings tables' colours: the rows' background, the dividers between rows and the favourite team's row. */
class TableColors(val background: Color, val divider: Color, val highlight: Color)

/**
 * The tables' colours (app/composables' TournamentPoolHeader, TeamRowItems, TournamentPoolList), read
 * from the app's palette in use (`app.theme.LocalAppColors`), whose background is packed.
 */
object LocalAppColors {
    val current: TableColors
        @Composable
        @ReadOnlyComposable
        get() {
            val palette = app.theme.LocalAppColors.current
            return TableColors(Color(palette.background.toULong()), palette.subtle, palette.surfaceMuted)
        }
}
