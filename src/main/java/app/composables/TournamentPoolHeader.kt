/*
 * Holds the two header rows drawn at the top of the pool lists, as lazy-item lambdas kept in
 * fields, so every list reuses the same instances. Each row is a sequence of weighted label cells
 * on the theme background, with column labels taken from string resources.
 */
package app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.tables.DashedDivider
import app.tables.HeaderCell
import app.theme.LocalAppColors
import com.telvidor.main.R

object TournamentPoolHeader {
    /** Header row of the full standings table. */
    @JvmField
    val FULL_HEADER: @Composable LazyItemScope.() -> Unit = {
        val colors = LocalAppColors.current
        Row(modifier = Modifier.background(color = Color(colors.background.toULong()), shape = RectangleShape)) {
            // The weights add up to 1.0: 0.01 + 0.1 + 0.1 + seven 0.11 columns + 0.02. Each column
            // after the first lines up with a cell in TeamRowItems.full, so adding a column means
            // changing both places.
            DashedDivider("", 0.01f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_position), 0.1f)
            // The team label sits in a DashedDivider rather than a HeaderCell, at 0.1 to match the
            // crest column below it.
            DashedDivider(stringResource(id = R.string.tournament_pool_header_team), 0.1f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_played), 0.11f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_won), 0.11f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_drawn), 0.11f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_lost), 0.11f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_points_difference), 0.11f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_bonus_points), 0.11f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_points), 0.11f)
            HeaderCell("", 0.02f)
        }
    }

    /** Header row of the short table with the next opponent column. */
    @JvmField
    val ALT_HEADER: @Composable LazyItemScope.() -> Unit = {
        val colors = LocalAppColors.current
        Row(modifier = Modifier.background(color = Color(colors.background.toULong()), shape = RectangleShape)) {
            // These weights also total 1.0: 0.01 + 0.1 + 0.35 + three 0.12 columns + 0.18,
            // matching TeamRowItems.withNextOpponent.
            DashedDivider("", 0.01f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_position), 0.1f)
            DashedDivider(stringResource(id = R.string.tournament_pool_header_team), 0.35f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_played), 0.12f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_points_difference), 0.12f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_points), 0.12f)
            HeaderCell(stringResource(id = R.string.tournament_pool_header_next), 0.18f)
        }
    }
}
