/*
 * Wraps a modifier and a match entity into a composable lambda that shows the match summary when
 * kind is 0 and the match details for any other kind.
 */
package app.match

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.ComposerUtils
import app.garremex.GarreMexUiEntity
import app.matchsummary.MatchSummaryViews
import app.shared.SharedComposables

/**
 * The changed argument is accepted but not stored.
 */
class MatchContentLambda(
	val modifier: Modifier,
	val match: GarreMexUiEntity,
	@Suppress("UNUSED_PARAMETER") changed: Int,
	val kind: Int,
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		when (this.kind) {
			0 -> {
				val modifier = this.modifier
				val data = this.match
				// Both branches ignore the incoming flags and pass updateChangedFlags(0x41)
				// instead.
				MatchSummaryViews.matchSummary(modifier, data, composer, ComposerUtils.updateChangedFlags(0x41))
			}
			else -> {
				val modifier = this.modifier
				val data = this.match
				SharedComposables.matchDetails(modifier, data, composer, ComposerUtils.updateChangedFlags(0x41))
			}
		}
	}
}
