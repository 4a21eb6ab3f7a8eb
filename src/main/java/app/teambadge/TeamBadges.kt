package app.teambadge

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.entity.MatchStatus
import app.garremex.GarreMexTeamUiEntity
import app.match.TeamHeaderContent

/** The match-centre header's team badges, one each side of the score row. */
object TeamBadges {
    /**
     * The team's block of the match header (app.match's [TeamHeaderContent]: background, flag,
     * name and ranking), mirrored on the away side. No team is marked as selected and the ranking
     * label is empty: the header's caller hands neither on.
     */
    @JvmStatic
    fun teamBadge(team: GarreMexTeamUiEntity, status: MatchStatus, isHome: Boolean, composer: Composer, changed: Int) {
        callComposable(composer) { TeamBadge(team, isHome) }
    }

    @Composable
    private fun TeamBadge(team: GarreMexTeamUiEntity, isHome: Boolean) {
        // The block's background fills what it is given: a bounded box beside the score row.
        TeamHeaderContent(isHome, team, "", "", Modifier.width(120.dp).height(54.dp))
    }
}
