package app.tables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.entity.MatchMetadata
import app.theme.LocalAppColors

/**
 * The cells of the pools' standings tables (app.composables' TournamentPoolHeader and TeamRowItems):
 * each takes its column's [weight] of the row, the header's cells and the rows' cells line up.
 */
private val CellHeight = 40.dp

@Composable
private fun RowScope.Cell(weight: Float, alignment: Alignment = Alignment.Center, content: @Composable () -> Unit) {
    Box(Modifier.weight(weight).height(CellHeight).padding(horizontal = 2.dp), contentAlignment = alignment) { content() }
}

/** A header column's title, centred. */
@Composable
fun RowScope.HeaderCell(text: String, weight: Float) {
    Cell(weight) { Text(text, color = LocalAppColors.current.textSecondary, fontSize = 12.sp, textAlign = TextAlign.Center) }
}

/** The header's team column: its title at the start (the rows' crest and name follow it). */
@Composable
fun RowScope.DashedDivider(text: String, weight: Float) {
    Cell(weight, Alignment.CenterStart) { Text(text, color = LocalAppColors.current.textSecondary, fontSize = 12.sp) }
}

/**
 * The thin bar before a row: in the accent colour for the pool's direct qualification spots, in the
 * warning colour for its other qualification spots, none below them.
 */
@Composable
fun RowScope.PositionMarker(index: Int, metadata: MatchMetadata) {
    val colors = LocalAppColors.current
    val color = when {
        index < metadata.numPoolsAutoQualificationSpots -> colors.accent
        index < metadata.numPoolsAutoQualificationSpots + metadata.numPoolsOtherQualificationSpots -> colors.warning
        else -> Color.Transparent
    }
    Box(Modifier.weight(0.01f).height(CellHeight).background(color))
}

/** A row's position, bold for the favourite team's row. */
@Composable
fun RowScope.PositionCell(position: String, highlighted: Boolean) {
    StatCell(position, highlighted, 0.1f)
}

/** One number of a row (played, won, points ...), bold for the favourite team's row. */
@Composable
fun RowScope.HeartbeatMonitorLegacy(text: String, highlighted: Boolean, weight: Float) {
    StatCell(text, highlighted, weight)
}

@Composable
private fun RowScope.StatCell(text: String, highlighted: Boolean, weight: Float) {
    Cell(weight) {
        Text(
            text,
            color = LocalAppColors.current.text,
            fontSize = 13.sp,
            fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A team's crest (drawable [iconRes], none when 0) on [color], or on nothing when [transparent];
 * [showIcon] false leaves the cell empty.
 */
@Composable
fun RowScope.CrestCell(
    color: Color = Color.Transparent,
    highlighted: Boolean = false,
    transparent: Boolean = false,
    showIcon: Boolean = true,
    weight: Float,
    iconRes: Int,
) {
    val background = if (transparent) Color.Transparent else color
    Box(Modifier.weight(weight).height(CellHeight).background(background), contentAlignment = Alignment.Center) {
        if (showIcon && iconRes != 0) {
            Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(if (highlighted) 26.dp else 24.dp))
        }
    }
}

/** The short table's team column: the crest and the abbreviation, on [color] for the favourite team. */
@Composable
fun RowScope.TeamCell(color: Color, highlighted: Boolean, iconRes: Int, abbr: String) {
    val background = if (highlighted) color else Color.Transparent
    Row(
        Modifier.weight(0.35f).height(CellHeight).background(background).padding(horizontal = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconRes != 0) Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
        Text(abbr, color = LocalAppColors.current.text, fontSize = 13.sp, fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal)
    }
}
