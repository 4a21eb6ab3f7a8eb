/*
 * Suspend extensions on ListViewModel that fetch data and push each outcome into screen state
 * through updater objects. loadListPage sets a state before fetching, then picks the plain or the
 * filtered fetch and maps success or failure to a state update.
 */
package app.common

import com.telvidor.main.buildlab.ui.screens.list.ListViewModel
import app.entity.TeamEntity
import app.navigation2.ScreenActionDispatcher
import app.paging.PagedItems
import app.result2.ContentKind
import app.result2.Failure
import app.result2.Success
import app.screens.ErrorStateUpdater
import app.article.HashCombiner
import app.state.StateValueUpdater
import app.util.ResultUtils

suspend fun ListViewModel.loadFavouriteTeam() {
    val result = navigator.fetchFavouriteTeam(
        remoteConfigProvider.currentUserId(),
        HashCombiner.keyOf(ContentKind.TEAM),
    )

    // If the result holds no value, the update carries a null team.
    setScreenState(StateValueUpdater(22, this, ResultUtils.getOrNull(result) as TeamEntity?))
}

suspend fun ListViewModel.loadListPage() {
    setScreenState(ScreenActionDispatcher(27))

    val currentPageSize = pageSize
    val result =
        if (filterParams?.tags?.isEmpty() == true) {
            fetchPageItems(
                nextPageKey = 0,
                pageSize = currentPageSize,
            )
        } else {
            fetchFilteredResults(
                nextPageKey = 0,
                pageSize = currentPageSize,
            )
        }

    when (result) {
        is Success -> setScreenState(StateValueUpdater(23, this, result.value as PagedItems))

        is Failure -> setScreenState(ErrorStateUpdater(result.error, 1))
    }
}
