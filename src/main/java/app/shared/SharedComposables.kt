package app.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.callComposable
import app.garremex.GarreMexUiEntity
import app.match.MatchContentLambda
import app.theme.ColorsLocal
import app.theme.TypographyLocal

/** Composables the match's views share. */
object SharedComposables {
    /**
     * The match's details: its kick-off day, its venue and its referee, each only when the feed
     * gives it; re-run with the same arguments by [MatchContentLambda] (kind 1).
     */
    @JvmStatic
    fun matchDetails(modifier: Modifier, match: GarreMexUiEntity, composer: Composer, changed: Int) {
        val restart = composer.startRestartGroup(1327540577)
        callComposable(restart) {
            val colors = ColorsLocal.local.current
            val typography = TypographyLocal.local.current
            Column(modifier) {
                listOf(match.dayKickoff, match.venue, match.officialName).filter { it.isNotEmpty() }.forEach {
                    Text(it, color = colors.textSecondary, style = typography.caption)
                }
            }
        }
        restart.endRestartGroup()?.updateScope(MatchContentLambda(modifier, match, changed, 1))
    }
}
