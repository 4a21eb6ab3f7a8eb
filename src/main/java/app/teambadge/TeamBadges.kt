package app.teambadge

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import app.dispatch.Composer
import app.dispatch.callComposable
import app.entity.MatchStatus
import app.garremex.GarreMexTeamUiEntity
import app.theme.ColorsLocal
import app.theme.TypographyLocal

/** The match-centre header's team badges, one each side of the score row. */
object TeamBadges {
    /**
     * The team's abbreviation, on the home side aligned to the start and on the away side to the
     * end; as the score row does, a completed or postponed match draws it in the inactive colour.
     */
    @JvmStatic
    fun teamBadge(team: GarreMexTeamUiEntity, status: MatchStatus, isHome: Boolean, composer: Composer, changed: Int) {
        callComposable(composer) { TeamBadge(team, status, isHome) }
    }

    @Composable
    private fun TeamBadge(team: GarreMexTeamUiEntity, status: MatchStatus, isHome: Boolean) {
        val colors = ColorsLocal.local.current
        val finished = status == MatchStatus.COMPLETED || status == MatchStatus.POSTPONED
        Column(horizontalAlignment = if (isHome) Alignment.Start else Alignment.End) {
            Text(
                team.abbr,
                color = Color((if (finished) colors.unselectedText else colors.headerText).toULong()),
                style = TypographyLocal.local.current.headerTitle,
            )
        }
    }
}
