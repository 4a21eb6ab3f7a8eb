/*
 * Builds the standings screen as a composable lambda that shows a header, then a tab row, then,
 * for the first four tabs, either the tournament table or the pools view, followed by an optional
 * view toggle and details. The caller owns selectedTab and showTable. Reading them inside the
 * lambda makes Compose recompose this content when either value changes, so the tab row, the
 * chosen widget and the toggle always reflect the current state.
 */
package app.match2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.header.StandingsHeader
import app.match2.StandingsContent
import app.standings.ui.StandingsDetails
import app.standings.ui.TableViewToggle
import app.table.TournamentPoolsWidget
import app.table.TournamentTableWidget
import app.theme.LocalColors
import app.theme.LocalSpacing
import app.util.getOrEmpty
import app.entity.MatchStatus
import widget.StandingsTab
import widget.TournamentPoolsWidgetData

/**
 * Returns the content instead of composing it directly, so the caller decides where it is placed.
 * No state is created here except the remembered toggle handler.
 */
internal fun standingsContentBody(
    content: StandingsContent,
    actionButton: @Composable () -> Unit,
    showTableToggle: Boolean,
    onAction: (Any) -> Unit,
    selectedTab: MutableIntState,
    tabTitles: ArrayList<String>,
    showTable: MutableState<Boolean>,
): @Composable () -> Unit = {
    Column {
        StandingsHeader(
            content.headerTitle,
            content.headerSubtitle,
            content.headerImage,
            content.headerBackground,
            content.headerBadge,
            content.headerCaption,
            actionButton,
        )
        // The no-op indicator and empty divider make the row draw no underline and no separator
        // line.
        TabRow(
            selectedTabIndex = selectedTab.intValue,
            modifier = Modifier.padding(
                vertical = LocalSpacing.current.verticalPadding,
                horizontal = LocalSpacing.current.horizontalPadding,
            ),
            containerColor = LocalColors.current.tabRowBackground,
            indicator = StandingsNoOp,
            divider = {},
        ) {
            StandingsTabs(tabTitles, content, selectedTab)
        }
        // The tab is looked up by its ordinal, so selectedTab must stay below the number of
        // StandingsTab entries or the lookup throws.
        val tab = StandingsTab.entries[selectedTab.intValue]
        // Only tabs with ordinals 0 to 3 show a table or pools view. Later tabs fall through to
        // the toggle alone.
        if (tab.ordinal in 0..3) {
            if (showTable.value) {
                TournamentTableWidget(
                    TournamentPoolsWidgetData(
                        selectedTab.intValue,
                        standings = content.standings,
                        metadataEventEntity = content.metadataEventEntity,
                        favouriteTeamId = content.tournament.favouriteTeamId,
                    )
                )
            } else {
                val tabIndex = selectedTab.intValue
                // Only upcoming matches feed the opponent map; finished or live matches are
                // ignored.
                val upcoming = content.tournament.matches.filter { it.status == MatchStatus.UPCOMING }
                // Each team's first upcoming opponent, lowercased
                val nextOpponents = LinkedHashMap<String, String>()
                // Matches are walked in list order, and LinkedHashMap keeps insertion order. For
                // upcoming A–B then A–C, A maps to "b", B to "a" and C to "a", while A's entry
                // stays unchanged.
                for (match in upcoming) {
                    val teams = match.teams
                    // Matches without teams are skipped, and those that have teams are assumed to
                    // hold at least two, read by index.
                    if (teams != null) {
                        if (getOrEmpty(teams[0].code, nextOpponents).isEmpty()) {
                            // Keys keep the team code's original case, while the stored opponent
                            // code is lowercased.
                            nextOpponents[teams[0].code] = teams[1].code.lowercase()
                        }
                        if (getOrEmpty(teams[1].code, nextOpponents).isEmpty()) {
                            nextOpponents[teams[1].code] = teams[0].code.lowercase()
                        }
                    }
                }
                TournamentPoolsWidget(
                    TournamentPoolsWidgetData(
                        tabIndex,
                        nextOpponents,
                        content.standings,
                        content.metadataEventEntity,
                        content.tournament.favouriteTeamId,
                    )
                )
            }
        }
        // The remembered handler is kept across recompositions and reads showTable when it is
        // called, so each tap flips the current value.
        if (showTableToggle) {
            TableViewToggle(
                showTable.value,
                content.metadataEventEntity,
                remember { { showTable.value = !showTable.value } },
            )
        }
        // Details need both the showDetails flag and one of the first four tabs.
        if (content.showDetails) {
            if (tab.ordinal in 0..3) {
                StandingsDetails(content, content.tournament, tab, onAction)
            }
        }
    }
}
