package com.telvidor.main.buildlab.ui.screens.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.common.BaseEvent
import app.common.ListScreenState
import app.common.NavigateToDetail
import app.common.OnClick
import app.entity.TeamEntity
import app.navigation5.ListTag
import app.navigation7.ItemSource
import app.refresh.RefreshViewModel
import app.result2.Failure
import app.result2.LoadResult
import app.result2.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A paged content list: the content of the route's tags (app.navigation5.ListTag, from the saved
 * state), or all content when it names none, one page of [pageSize] at a time through
 * [pageUseCase]; each refresh starts again at the first page. A click on an item opens its detail.
 */
class ListViewModel(
    savedStateHandle: SavedStateHandle,
    private val pageUseCase: suspend (tags: List<String>, page: Int, pageSize: Int) -> LoadResult<ItemSource>,
) : RefreshViewModel<ListScreenState, BaseEvent>() {

    val filterParams: ListTag? =
        savedStateHandle.get<List<String>>("tags")?.let { ListTag(emptyList(), it) }
    val pageSize = PAGE_SIZE

    /** The page to load next. */
    val pageIndex = MutableStateFlow(0)

    /** Whether more pages may follow. */
    val loadingFlow = MutableStateFlow(true)

    init {
        viewModelScope.launch {
            refreshState.asFlow().collectLatest {
                pageIndex.value = 0
                updateState { it.copy(isLoading = true, error = null, data = emptyList()) }
                loadNextPage()
            }
        }
    }

    override fun initialState() = ListScreenState(PAGE_SIZE, true, null, emptyList(), TeamEntity.DEFAULT)

    override suspend fun handleAction(action: BaseEvent) {
        if (action is OnClick) dispatchCallback { NavigateToDetail(action.content) }
    }

    /** Loads the page [pageIndex] names and appends it; a failure keeps the page to ask again. */
    suspend fun loadNextPage() {
        val page = pageIndex.value
        val result = if (filterParams?.tags?.isEmpty() != false) {
            fetchPageItems(page, pageSize)
        } else {
            fetchFilteredResults(page, pageSize)
        }
        when (result) {
            is Success -> {
                pageIndex.value = page + 1
                // An empty page ends the paging.
                loadingFlow.value = result.value.items.isNotEmpty()
                updateState { it.copy(isLoading = false, error = null, data = it.data + result.value) }
            }
            is Failure -> updateState { it.copy(isLoading = false, error = result.error) }
        }
    }

    /** A page of all content. */
    suspend fun fetchPageItems(nextPageKey: Int, pageSize: Int): LoadResult<ItemSource> =
        pageUseCase(emptyList(), nextPageKey, pageSize)

    /** A page of the content that carries the route's tags. */
    suspend fun fetchFilteredResults(nextPageKey: Int, pageSize: Int): LoadResult<ItemSource> =
        pageUseCase(filterParams?.tags ?: emptyList(), nextPageKey, pageSize)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
