/*
 * Immutable list-screen snapshot: page size, loading flag, optional error, items and the favourite
 * team.
 */
package app.common

import app.entity.TeamEntity
import app.refresh.UiState as UiStateContract
import app.navigation7.ItemSource
import app.result2.ResultState

data class ListScreenState(
    val pageSizeUI: Int,
    val isLoading: Boolean,
    val error: ResultState?,
    val data: List<ItemSource>,
    val userFavouriteTeam: TeamEntity,
) : UiStateContract
