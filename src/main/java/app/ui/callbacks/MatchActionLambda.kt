package app.ui.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.registry.MatchStatusActions
import app.encoding.AbstractValueEncoder
import app.match.ColorUtils
import app.registry.AppUiUtils
import androidx.compose.ui.Modifier
import kotlin.Unit

/**
 * Stored-argument restart lambda: the type field picks which match composable it re-invokes, with
 * the captured modifier and matchId. Any type other than 0, 1 or 2 falls through to
 * GarreMexWebView.
 */
class MatchActionLambda(val modifier: Modifier?, val matchId: String, val flags: Int, val type: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 1 before updateChangedFlags forces the callee to recompose rather than skip
        // on this restart.
        val updatedFlags = updateChangedFlags(this.flags or 1)
        when (type) {
            0 -> ColorUtils.renderMatchArticle(modifier = this.modifier, matchId = this.matchId, composer = composer, flags = updatedFlags)
            1 -> MatchStatusActions.renderMatchStatus(modifier = this.modifier, matchId = this.matchId, composer = composer, flags = updatedFlags)
            2 -> AppUiUtils.renderGarreMex(modifier = this.modifier, matchId = this.matchId, composer = composer, flags = updatedFlags)
            else -> AbstractValueEncoder.GarreMexWebView(modifier = this.modifier, matchId = this.matchId, composer = composer, flags = updatedFlags)
        }
    }
}
