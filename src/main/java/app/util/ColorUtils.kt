package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import app.dispatch.callComposable
import app.theme.LocalAppColors
import app.ui4.ContentOrTeamInvoker
import app.ui4.GradientDrawInvoker

object ColorUtils {

    /**
     * A match's two teams in the lowered form its restart lambda ([ContentOrTeamInvoker]) calls: the
     * home and the away team's abbreviations at the row's two ends, the favourite team's
     * ([favouriteTeamId]) in bold, as matchlist's MatchCard draws them; in the secondary text colour
     * when not [enabled]. Each abbreviation is tagged with its team's id.
     */
    @JvmStatic
    fun MatchTeams(
        modifier: Modifier,
        homeTeamId: String,
        homeTeamAbbr: String,
        awayTeamId: String,
        awayTeamAbbr: String,
        favouriteTeamId: String,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        val c = composer.startRestartGroup(-606_215_972)
        callComposable(c) { MatchTeamsRow(modifier, homeTeamId, homeTeamAbbr, awayTeamId, awayTeamAbbr, favouriteTeamId, enabled) }
        c.endRestartGroup()?.updateScope { next, _ ->
            ContentOrTeamInvoker(modifier, homeTeamId, homeTeamAbbr, awayTeamId, awayTeamAbbr, favouriteTeamId, enabled, changed, changed1).invoke(next, 0)
        }
    }

    @Composable
    private fun MatchTeamsRow(
        modifier: Modifier,
        homeTeamId: String,
        homeTeamAbbr: String,
        awayTeamId: String,
        awayTeamAbbr: String,
        favouriteTeamId: String,
        enabled: Boolean,
    ) {
        val colors = LocalAppColors.current
        val color = if (enabled) colors.text else colors.textSecondary
        Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            for ((id, abbr) in listOf(homeTeamId to homeTeamAbbr, awayTeamId to awayTeamAbbr)) {
                Text(
                    abbr,
                    Modifier.testTag(id),
                    color = color,
                    fontWeight = if (id == favouriteTeamId) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }

    /**
     * One shaded band of the skeleton loader's draw ([GradientDrawInvoker]): the rows [top] to
     * [bottom] across the whole [canvas] width, in black as strong as [alpha].
     */
    @JvmStatic
    fun drawBand(alpha: Float, top: Float, bottom: Float, canvas: android.graphics.Canvas, drawScope: DrawScope) {
        drawScope.drawRect(Color.Black.copy(alpha = alpha), Offset(0f, top), Size(canvas.width.toFloat(), bottom - top))
    }
}
