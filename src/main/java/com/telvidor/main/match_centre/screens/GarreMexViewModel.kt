package com.telvidor.main.match_centre.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dispatch4.GarreMexEvent
import app.dispatch4.GarreMexState
import app.entity.MatchStatus
import app.garremex.GarreMexUiEntity
import app.refresh.RefreshViewModel
import app.result2.Failure
import app.result2.LoadResult
import app.result2.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.ZoneId

/**
 * The match centre: loads the match of its route (garremex.MainRoute's matchId, from the saved
 * state) through [matchUseCase] on every refresh; a live match, and an upcoming one that starts
 * today, is refreshed again after a minute. Its events go to the screen as callbacks.
 */
class GarreMexViewModel(
    savedStateHandle: SavedStateHandle,
    private val matchUseCase: suspend (matchId: String) -> LoadResult<GarreMexUiEntity>,
) : RefreshViewModel<GarreMexState, GarreMexEvent>() {

    val matchId: String = savedStateHandle.get<String>("matchId") ?: ""

    // The tournament id is kept with a "rugby_tournament:" prefix; "42" becomes "rugby_tournament:42".
    var tournamentId: String = savedStateHandle.get<String>("tournamentId")?.let { "rugby_tournament:$it" } ?: ""
    var competitionId: String = ""
    var seasonId: String = ""

    /** The home side of the loaded match; the team shown unless one is selected. */
    var homeTeamId: String = ""
    var selectedTeamId: String = ""

    private var refreshJob: Job? = null

    init {
        viewModelScope.launch { refreshState.asFlow().collectLatest { loadData(this@GarreMexViewModel) } }
    }

    override fun initialState() = GarreMexState(true, null, null, emptyList(), emptyList(), false, Pair(null, null))

    override suspend fun handleAction(action: GarreMexEvent) {
        // Back, tickets and the game hub are the screen's to open.
        dispatchCallback { action }
    }

    /** The callbacks' name for sending an event. */
    fun onEvent(event: GarreMexEvent) = setAction(event)

    /** Runs [update] once after [interval] ms in [scope]; a later call replaces a pending one. */
    fun delay(interval: Long, scope: CoroutineScope, update: suspend () -> Unit) {
        refreshJob?.cancel()
        refreshJob = scope.launch {
            kotlinx.coroutines.delay(interval)
            update()
        }
    }

    private suspend fun load() {
        when (val result = matchUseCase(matchId)) {
            is Success -> {
                val match = result.value
                homeTeamId = match.teams.firstOrNull()?.id ?: ""
                updateState { it.copy(isLoading = false, error = null, match = match) }
                if (match.status == MatchStatus.LIVE || (match.status == MatchStatus.UPCOMING && startsToday(match.time.millis))) {
                    delay(REFRESH_INTERVAL, viewModelScope) { launchRefresh(isAutoRefreshing = true) }
                }
            }
            is Failure -> updateState { it.copy(isLoading = false, error = result.error) }
        }
    }

    companion object {
        private const val REFRESH_INTERVAL = 60_000L

        /** Loads the match of [viewModel] into its state. */
        @JvmStatic
        suspend fun loadData(viewModel: GarreMexViewModel) = viewModel.load()

        // Same year and day of year in the device's zone, so the same day of another year is not today.
        private fun startsToday(millis: Long): Boolean {
            val zone = ZoneId.systemDefault()
            val day = Instant.ofEpochMilli(millis).atZone(zone).toLocalDate()
            val today = java.time.LocalDate.now(zone)
            return day.year == today.year && day.dayOfYear == today.dayOfYear
        }
    }
}
