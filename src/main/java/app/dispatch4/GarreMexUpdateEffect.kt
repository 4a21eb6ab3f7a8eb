/*
 * Routes one result into the view model by a fixed branch number. Branches 0 to 2 store ids, and 3
 * posts a reducer unless the refresh is automatic. Branch 4 and the default turn a LoadResult into
 * posted actions or error actions. The default branch also launches GarreMexCoroutine and, for
 * live matches or upcoming ones dated today, schedules a one-minute delayed update. Each branch
 * casts result unchecked, so the caller must pair the branch with the matching type or a
 * ClassCastException follows.
 */
package app.dispatch4

import androidx.lifecycle.viewModelScope
import app.garremex.coroutines.GarreMexCoroutine
import app.main.TabClickHandler
import app.result2.Failure
import app.result2.Success
import app.result2.LoadResult
import app.refresh.RefreshState
import app.reducers.StateReducers
import app.stats.model.StatsEntity
import app.entity.MatchStatus
import app.article.HashCombiner
import app.tasks.ContentDate
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import kotlinx.coroutines.launch

/**
 * Applies values collected by the view model back onto its state; [branch] selects the update.
 */
class GarreMexUpdateEffect(
    val viewModel: GarreMexViewModel,
    val branch: Int
) {
    fun run(result: Any?) {
        when (branch) {
            0 -> {
                viewModel.competitionId = result as String
            }

            1 -> {
                // The raw id is prefixed, so an input of 123 is stored as rugby_tournament:123.
                viewModel.tournamentId = "rugby_tournament:${result as String}"
            }

            2 -> {
                viewModel.seasonId = result as String
            }

            3 -> {
                val previousState = result as RefreshState
                // Only manual refreshes post the reducer; auto-refresh states are ignored.
                if (!previousState.isAutoRefreshing) {
                    viewModel.post(ScreenStateReducer(0))
                }
            }

            4 -> {
                val state = result as LoadResult<*>
                // Success and Failure are checked separately; a LoadResult that is neither posts
                // nothing.
                if (state is Success<*>) {
                    viewModel.post(
                        StateReducers(21, state.value as Pair<*, *>)
                    )
                }
                if (state is Failure) {
                    // The error is posted with code 3, whereas the default branch uses 2.
                    viewModel.post(
                        HashCombiner(state.error, 3)
                    )
                }
            }

            else -> {
                val previousState = result as LoadResult<*>
                if (previousState is Success<*>) {
                    // Unchecked cast; the first element is handed to TabClickHandler after
                    // matchRosters, and the rest are unpacked below.
                    val resultState = previousState.value as Quintuple<String, StatsEntity, Summary, List<RankingTeamUi>, List<MatchRoster>>
                    val stats = resultState.second
                    val summary = resultState.third
                    val rankings = resultState.fourth
                    val matchRosters = resultState.fifth

                    viewModel.post(
                        TabClickHandler(
                            summary,
                            stats,
                            rankings,
                            viewModel,
                            matchRosters,
                            resultState.first,
                            1
                        )
                    )

                    // Launched in the view model scope, so it runs alongside the posted handler
                    // and is cancelled with the view model.
                    viewModel.viewModelScope.launch(
                        block = GarreMexCoroutine(summary, viewModel, null, 1)
                    )

                    val match = summary.match
                    when (match.status) {
                        MatchStatus.LIVE -> {
                            // Live matches always schedule an update with a 60_000 ms interval.
                            viewModel.delay(
                                interval = 60_000L,
                                scope = viewModel.viewModelScope,
                                update = GarreMexSuspendLambda(
                                    viewModel = viewModel,
                                    continuation = null,
                                    branch = 0
                                )
                            )
                        }

                        MatchStatus.UPCOMING -> {
                            // Only keep refreshing upcoming matches that start today
                            val matchTimeDate =
                                ContentDate.fromMillis(
                                    millis = match.time.matchId
                                )
                            // match.time.matchId is read as epoch millis.
                            val nowDate =
                                ContentDate.now().date
                            val matchTimeLocalDate = matchTimeDate.date

                            // Both year and day of year must match, so day 45 of last year is not
                            // today; if the match is not today, no update is scheduled.
                            if (matchTimeLocalDate.year == nowDate.year &&
                                matchTimeDate.date.dayOfYear == nowDate.dayOfYear) {
                                viewModel.delay(
                                    interval = 60_000L,
                                    scope = viewModel.viewModelScope,
                                    update = GarreMexSuspendLambda(
                                        viewModel = viewModel,
                                        continuation = null,
                                        branch = 0
                                    )
                                )
                            }
                        }

                        else -> Unit
                    }
                }
                // Failure posts its error with code 2 and schedules nothing.
                if (previousState is Failure) {
                    viewModel.post(
                        HashCombiner(previousState.error, 2)
                    )
                }
            }
        }
    }
}
