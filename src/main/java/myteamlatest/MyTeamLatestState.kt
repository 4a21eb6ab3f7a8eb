package myteamlatest

import data.DataError
import tab.TabState

/** What the Team tab's latest page shows: its items, the last load's error, and its progress. */
data class MyTeamLatestState(
    val widgets: List<Any>,
    val error: DataError?,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
) : TabState
