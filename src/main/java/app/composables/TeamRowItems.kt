/*
 * Produces the item-content lambdas for the team rows of a pool standings list: one for the full
 * table and one for the short table with a next-opponent column. Each lambda reads the entry at
 * the row index from the selected pool, standings[pools.index], and tints the row when the team's
 * id equals pools.favouriteTeam. Cell weights line up with the matching header columns in
 * TournamentPoolHeader, so the two must change together. The divider after each row is drawn even
 * when no entry is found.
 */
package app.composables

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.tables.CrestCell
import app.tables.HeartbeatMonitorLegacy
import app.tables.PositionCell
import app.tables.PositionMarker
import app.tables.TeamCell
import app.util.getResourceId
import app.theme.LocalAppColors
import matchdata.TableInfo

/**
 * Builds items in a team list row; every row is followed by a divider.
 */
object TeamRowItems {
    /** Row of the full standings table. */
    fun full(pools: TableInfo, context: Context): @Composable LazyItemScope.(Int) -> Unit = { index ->
        pools.standings[pools.index].entries?.get(index)?.let {
            val team = it.team
            val highlighted = pools.favouriteTeam == team.id
            Row(
                modifier = Modifier.background(
                    color = if (highlighted) LocalAppColors.current.surfaceMuted else Color(LocalAppColors.current.background.toULong()),
                    shape = RectangleShape,
                ),
            ) {
                // Marker takes the list index, not the entry position, so the pool's qualification spots refer
                // to row order.
                PositionMarker(index, pools.metadata)
                PositionCell(it.positionLabel, highlighted)
                // The crest column gets the same background colour as the row. Its resource id
                // comes from the lowercased team abbreviation, so abbr "ABC" looks up
                // "ic_crest_abc" in this app's package. Its weight of 0.1 matches the header's
                // team column.
                CrestCell(
                    if (highlighted) LocalAppColors.current.surfaceMuted else Color(LocalAppColors.current.background.toULong()),
                    highlighted,
                    false,
                    true,
                    0.1f,
                    getResourceId(context.resources, "ic_crest_" + team.abbr.lowercase(), context.packageName),
                )
                // Played, won, drawn and lost come first, then points difference, bonus points and
                // points, each at weight 0.11 and in the header's column order.
                HeartbeatMonitorLegacy(it.played.toString(), highlighted, 0.11f)
                HeartbeatMonitorLegacy(it.won.toString(), highlighted, 0.11f)
                HeartbeatMonitorLegacy(it.drawn.toString(), highlighted, 0.11f)
                HeartbeatMonitorLegacy(it.lost.toString(), highlighted, 0.11f)
                // Points difference is derived here rather than read from the entry: pointsFor 120
                // and pointsAgainst 95 show "25", while 80 and 95 show "-15".
                HeartbeatMonitorLegacy((it.pointsFor - it.pointsAgainst).toString(), highlighted, 0.11f)
                HeartbeatMonitorLegacy(it.bonusPoints.toString(), highlighted, 0.11f)
                HeartbeatMonitorLegacy(it.points.toString(), highlighted, 0.11f)
                // This empty trailing cell fills the 0.02 slot that matches the header's last,
                // empty column.
                HeartbeatMonitorLegacy("", highlighted, 0.02f)
            }
        }
        HorizontalDivider(thickness = 1.dp, color = LocalAppColors.current.subtle)
    }

    /** Row of the short table, ending with the crest of the next opponent. */
    fun withNextOpponent(pools: TableInfo, context: Context): @Composable LazyItemScope.(Int) -> Unit = { index ->
        pools.standings[pools.index].entries?.get(index)?.let {
            val team = it.team
            val abbr = team.abbr
            val highlighted = pools.favouriteTeam == team.id
            Row(
                modifier = Modifier.background(
                    color = if (highlighted) LocalAppColors.current.surfaceMuted else Color(LocalAppColors.current.background.toULong()),
                    shape = RectangleShape,
                ),
            ) {
                PositionMarker(index, pools.metadata)
                PositionCell(it.positionLabel, highlighted)
                // Unlike the full row, the team cell shows both crest and abbreviation, sized for
                // the header's 0.35 team column.
                TeamCell(
                    LocalAppColors.current.surfaceMuted,
                    highlighted,
                    getResourceId(context.resources, "ic_crest_" + abbr.lowercase(), context.packageName),
                    abbr,
                )
                HeartbeatMonitorLegacy(it.played.toString(), highlighted, 0.12f)
                HeartbeatMonitorLegacy((it.pointsFor - it.pointsAgainst).toString(), highlighted, 0.12f)
                HeartbeatMonitorLegacy(it.points.toString(), highlighted, 0.12f)
                // The opponent crest name uses the value stored in nextTeamMap for this team's
                // abbreviation as it is, without lowercasing. The cell is transparent and takes
                // weight 0.18, like the header's next column.
                CrestCell(
                    transparent = true,
                    weight = 0.18f,
                    iconRes = getResourceId(
                        context.resources,
                        "ic_crest_${pools.nextTeamMap[abbr]}",
                        context.packageName,
                    ),
                )
            }
        }
        HorizontalDivider(thickness = 1.dp, color = LocalAppColors.current.subtle)
    }
}
