/*
 * Immutable UI state passed to GarreMexScreen, GarreMexContentBlock and Header; as a data class it
 * compares by value across all seven fields.
 */
package app.dispatch4

import app.garremex.GarreMexUiEntity
import app.refresh.UiState
import app.result2.ResultState

data class GarreMexState(
    val isLoading: Boolean,
    val error: ResultState?,
    val match: GarreMexUiEntity?,
    val ranking: List<RankingTeamUi>,
    val halfTimeScore: List<MatchEvent>,
    val isHalfTime: Boolean,
    val favoritePair: Pair<Any?, Any?>
) : UiState
