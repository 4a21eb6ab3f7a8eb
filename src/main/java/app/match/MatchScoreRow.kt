package app.match

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import app.flags.TeamFlag
import app.garremex.GarreMexTeamUiEntity
import app.theme.DimensionsLocal
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.dispatch.callComposable
import app.entity.MatchStatus
import app.garremex.GarreMexUiEntity
import app.theme.ColorsLocal
import app.theme.TypographyLocal
import com.telvidor.main.R
import java.util.Locale
import androidx.compose.runtime.Composer

/**
 * The match-centre header's score row (`com.bumptech.glide.RouteBase.i`), drawn from the values that
 * [ComposableMatchScoreRowV2Lambda] draws its row from, without the crests (the header draws the
 * team badges beside it): the home and the away score, in the inactive colour once the match is
 * completed or postponed; under it the live label, with the half-time score in the full-size row
 * when [showHalfTime] is set, the half-time score of a completed match, or the postponed label.
 */
object MatchScoreRow {
    @JvmStatic
    fun scoreRow(
        match: GarreMexUiEntity,
        showHalfTime: Boolean,
        halfTimeScores: List<*>,
        isCompact: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        callComposable(composer) { ScoreRow(match, showHalfTime, halfTimeScores, isCompact) }
    }

    /**
     * The score row with the teams each side of it (`com.bumptech.glide.RouteBase.g`), as
     * [ComposableMatchScoreRowV2Lambda] lays it out: the first team's flag, then the last team's,
     * 42dp each (32dp in the compact row), the favourite team's ringed, with [scoreRow]'s score and
     * labels between them.
     */
    @JvmStatic
    fun teamsScoreRow(match: GarreMexUiEntity, showHalfTime: Boolean, halfTimeScores: List<*>, isCompact: Boolean, composer: Composer) {
        callComposable(composer) {
            val flagSize = if (isCompact) 32.dp else 42.dp
            Row(
                horizontalArrangement = Arrangement.spacedBy(DimensionsLocal.LocalAppDimensions.current.itemSpacing, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val home = match.teams.firstOrNull() ?: GarreMexTeamUiEntity.EMPTY
                val away = match.teams.lastOrNull() ?: GarreMexTeamUiEntity.EMPTY
                TeamFlag(home.name, Modifier.size(flagSize), home.id == match.favouriteTeamId, home == GarreMexTeamUiEntity.EMPTY)
                ScoreRow(match, showHalfTime, halfTimeScores, isCompact)
                TeamFlag(away.name, Modifier.size(flagSize), away.id == match.favouriteTeamId, away == GarreMexTeamUiEntity.EMPTY)
            }
        }
    }

    /**
     * The score itself (`com.bumptech.glide.RouteBase.t`'s body): "home - away" in [color], the smaller
     * style in the compact row, blank for the placeholder match.
     */
    @JvmStatic
    fun score(modifier: Modifier, homeScore: Int, awayScore: Int, color: Long, isCompact: Boolean, isEmpty: Boolean, composer: Composer) {
        callComposable(composer) {
            val typography = TypographyLocal.local.current
            Text(
                if (isEmpty) "" else "$homeScore - $awayScore",
                modifier,
                color = Color(color.toULong()),
                style = if (isCompact) typography.tabLabel else typography.headerTitle,
            )
        }
    }

    /**
     * A team's crest (`com.bumptech.glide.RouteBase.h`'s body, the crests each side of the score): the
     * drawable [crestRes] on the team's colour [crestColor] (an ARGB int, 0 for none).
     */
    @JvmStatic
    fun crest(modifier: Modifier, crestRes: Int, crestColor: Int, composer: Composer) {
        callComposable(composer) {
            Box(modifier.background(Color(crestColor)), contentAlignment = Alignment.Center) {
                if (crestRes != 0) Image(painterResource(crestRes), contentDescription = null)
            }
        }
    }

    @Composable
    private fun ScoreRow(match: GarreMexUiEntity, showHalfTime: Boolean, halfTimeScores: List<*>, isCompact: Boolean) {
        val colors = ColorsLocal.local.current
        val typography = TypographyLocal.local.current
        val status = match.status
        val finished = status == MatchStatus.COMPLETED || status == MatchStatus.POSTPONED
        val scoreColor = Color((if (finished) colors.unselectedText else colors.headerText).toULong())
        val labelColor = Color(colors.unselectedText.toULong())
        val halfTime = if (halfTimeScores.isEmpty()) "" else "${halfTimeScores.first()} - ${halfTimeScores.last()}"
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The EMPTY placeholder match draws a blank score.
            val isEmpty = match == GarreMexUiEntity.EMPTY || match.scores.isEmpty()
            val home = if (isEmpty) 0 else (match.scores.first() as Number).toInt()
            val away = if (isEmpty) 0 else (match.scores.last() as Number).toInt()
            com.bumptech.glide.RouteBase.t(Modifier, home, away, scoreColor.value.toLong(), 0L, status == MatchStatus.COMPLETED, isCompact, isEmpty, currentComposer, 0)
            when (status) {
                MatchStatus.LIVE -> {
                    Text(stringResource(R.string.match_status_live), color = Color(colors.selectedText.toULong()), style = typography.tabLabel)
                    if (showHalfTime && !isCompact) {
                        Text(stringResource(R.string.match_centre_ht, halfTime), color = labelColor, style = typography.tabLabel)
                    }
                }
                MatchStatus.COMPLETED ->
                    Text(stringResource(R.string.match_centre_ht, halfTime), color = labelColor, style = typography.tabLabel)
                MatchStatus.POSTPONED ->
                    Text(stringResource(R.string.match_centre_postponed).uppercase(Locale.ROOT), color = labelColor, style = typography.tabLabel)
                else -> Unit
            }
        }
    }
}
