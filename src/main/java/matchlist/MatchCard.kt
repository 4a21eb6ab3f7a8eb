package matchlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable
import app.entity.MatchStatus
import app.favorite.ui.TeamCardLambda
import app.theme.LocalAppColors
import click.CardClickLambda
import com.telvidor.main.R
import matchdata.MatchInfoCard

/**
 * A match's card in the favourite team's list, in the lowered form its callers use: the two teams'
 * abbreviations (the favourite team's in bold) around the score once the match has started, else
 * the kick-off time, then the phase and day; a live match is marked in the first colour of
 * [liveColorOverride] (a "#RRGGBB" string or an ARGB number), else the theme's warning colour.
 * A click runs [onClick].
 */
fun MatchCard(
    uiEntity: MatchInfoCard,
    favouriteTeamId: String,
    isLive: Boolean,
    liveColorOverride: List<*>,
    onClick: CardClickLambda,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val c = composer.startRestartGroup(-1_383_552_101)
    callComposable(c) { MatchCardContent(uiEntity, favouriteTeamId, isLive, liveColorOverride, onClick, modifier) }
    c.endRestartGroup()?.updateScope { next, _ ->
        TeamCardLambda(uiEntity, favouriteTeamId, isLive, liveColorOverride, onClick, modifier, changed).invoke(next, 0)
    }
}

@Composable
private fun MatchCardContent(
    card: MatchInfoCard,
    favouriteTeamId: String,
    isLive: Boolean,
    liveColorOverride: List<*>,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    Column(
        modifier.background(colors.cardBackground, RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (isLive) {
            Text(stringResource(R.string.match_status_live), color = liveColor(liveColorOverride) ?: colors.warning)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            TeamAbbr(card.homeTeamAbbr, card.homeTeamId == favouriteTeamId)
            val started = card.matchStatus == MatchStatus.LIVE || card.matchStatus == MatchStatus.COMPLETED
            val score = card.matchScore
            Text(if (started && score.size >= 2) "${score[0]} - ${score[1]}" else card.kickoffTime, color = colors.title)
            TeamAbbr(card.awayTeamAbbr, card.awayTeamId == favouriteTeamId)
        }
        Text("${stringResource(card.eventPhaseResId)} · ${card.kickoffDate}", color = colors.textSecondary)
    }
}

@Composable
private fun TeamAbbr(abbr: String, favourite: Boolean) {
    Text(abbr, color = LocalAppColors.current.text, fontWeight = if (favourite) FontWeight.Bold else FontWeight.Normal)
}

private fun liveColor(override: List<*>): Color? = when (val first = override.firstOrNull()) {
    is String -> runCatching { Color(android.graphics.Color.parseColor(first)) }.getOrNull()
    is Number -> Color(first.toInt())
    else -> null
}
