/*
 * Restart lambda for one match card: it captures the entity, favourite team id, live flag, colour
 * override, click lambda and modifier, and on each invoke calls MatchCard again with them.
 */
package app.favorite.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import click.CardClickLambda
import matchdata.MatchInfoCard
import matchlist.MatchCard

class TeamCardLambda(
    private val uiEntity: MatchInfoCard,
    private val favouriteTeamId: String,
    private val isLive: Boolean,
    private val liveColorOverride: List<*>,
    private val onClick: CardClickLambda,
    private val modifier: Modifier,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed bits passed to invoke are ignored; MatchCard always gets
        // updateChangedFlags(4105).
        MatchCard(
            uiEntity,
            favouriteTeamId,
            isLive,
            liveColorOverride,
            onClick,
            modifier,
            composer,
            updateChangedFlags(4105)
        )
    }
}
