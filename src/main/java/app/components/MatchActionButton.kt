package app.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.callComposable
import app.flags.TeamFlag
import app.match.ComposableMatchContentLambda

/**
 * A team's flag in the match header, drawn as app.flags.TeamFlag draws it (the badge of the team's
 * [teamAbbr], ringed when [selected], without letters when [isEmpty]), in the lowered form its
 * restart lambda, app.match's ComposableMatchContentLambda (mode 2), re-runs with the same arguments.
 */
fun MatchActionButton(teamAbbr: String, modifier: Modifier, selected: Boolean, isEmpty: Boolean, composer: Composer, changed: Int) {
    val restart = composer.startRestartGroup(1_415_082_392)
    callComposable(restart) { TeamFlag(teamAbbr, modifier, selected, isEmpty) }
    @Suppress("UNCHECKED_CAST")
    restart.endRestartGroup()?.updateScope(
        ComposableMatchContentLambda(teamAbbr, modifier, selected, isEmpty, changed) as (Composer, Int) -> Unit
    )
}
