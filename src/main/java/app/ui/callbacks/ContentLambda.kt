/*
 * Content lambdas that take a match id and render one match screen, chosen by type: status, web
 * view, GarreMex screen, GarreMex render, or the article for any other value. Each call works out
 * whether matchId changed and skips when nothing needs redrawing. Otherwise it forwards the id's
 * change bits to the chosen composable.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composer
import app.encoding.AbstractValueEncoder
import app.match.ColorUtils
import app.garremex.GarreMexScreens
import app.registry.AppUiUtils
import app.registry.MatchStatusActions
import kotlin.Unit

class ContentLambda(val type: Int) : Function3<String, Composer, Int, Unit> {
    override fun invoke(matchId: String, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller left matchId's bits unset, the composer compares the id with its stored
        // value: 4 means different and 2 means same. For example, changed = 0 with an equal id
        // gives dirty = 2, and 2 and 91 = 2, which is not 18, so the body still runs.
        if ((dirty and 14) == 0) {
            dirty = dirty or (if (composer.changed(matchId)) 4 else 2)
        }
        if ((dirty and 91) != 18 || !composer.skipping) {
            when (type) {
                // Shifting left by 3 moves matchId's bits from bits 1–3 into bits 4–6, because
                // these callees take modifier first. For example, dirty = 4 becomes 32.
                0 -> MatchStatusActions.renderMatchStatus(modifier = null, matchId = matchId, composer = composer, flags = (dirty shl 3) and 112)
                1 -> AbstractValueEncoder.GarreMexWebView(modifier = null, matchId = matchId, composer = composer, flags = (dirty shl 3) and 112)
                // GarreMexScreen takes matchId as its first parameter, so the bits pass through
                // unshifted.
                2 -> GarreMexScreens.GarreMexScreen(matchId = matchId, composer = composer, flags = dirty and 14)
                3 -> AppUiUtils.renderGarreMex(modifier = null, matchId = matchId, composer = composer, flags = (dirty shl 3) and 112)
                else -> ColorUtils.renderMatchArticle(modifier = null, matchId = matchId, composer = composer, flags = (dirty shl 3) and 112)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        val FIRST: ContentLambda = ContentLambda(0)
        val SECOND: ContentLambda = ContentLambda(1)
        val THIRD: ContentLambda = ContentLambda(2)
        val FOURTH: ContentLambda = ContentLambda(3)
        val FIFTH: ContentLambda = ContentLambda(4)
    }
}
