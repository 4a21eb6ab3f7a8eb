/*
 * Draws a match's summary block: an optional phase caption, then a row of the first team's name,
 * the score and the other team's name, coloured and styled from the theme locals. The drawing runs
 * inside a restart group, so when its inputs change the recorded scope re-runs it through
 * MatchContentLambda with the same modifier, match and changed flags.
 */
package app.matchsummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.garremex.GarreMexUiEntity
import app.match.MatchContentLambda
import app.theme.ColorsLocal
import app.theme.TypographyLocal

/** The match's summary views. */
object MatchSummaryViews {
    /**
     * A match in one block: its phase over the home team's name, the score ("27 - 12", blank
     * before the match has one) and the away team's name; re-run with the same arguments by
     * [MatchContentLambda] (kind 0).
     */
    @JvmStatic
    fun matchSummary(modifier: Modifier, match: GarreMexUiEntity, composer: Composer, changed: Int) {
        // The key opens the group that endRestartGroup closes below; nothing in between returns
        // early, so every call reaches that end.
        val restart = composer.startRestartGroup(-1750390118)
        callComposable(restart) {
            val colors = ColorsLocal.local.current
            val typography = TypographyLocal.local.current
            Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                if (match.eventPhase.isNotEmpty()) Text(match.eventPhase, color = colors.textSecondary, style = typography.caption)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(match.teams.firstOrNull()?.name.orEmpty(), color = colors.textPrimary, style = typography.body)
                    // Fewer than two scores gives a blank; otherwise the first and last are shown,
                    // so [27, 12] reads "27 - 12" and [27, 5, 12] also reads "27 - 12".
                    Text(
                        if (match.scores.size < 2) "" else "${match.scores.first()} - ${match.scores.last()}",
                        color = colors.textPrimary, style = typography.headerTitle,
                    )
                    // Dropping the first team means a one-team match shows no away name rather
                    // than repeating the home team's; [A, B] shows B.
                    Text(match.teams.drop(1).lastOrNull()?.name.orEmpty(), color = colors.textPrimary, style = typography.body)
                }
            }
        }
        restart.endRestartGroup()?.updateScope(MatchContentLambda(modifier, match, changed, 0))
    }
}
