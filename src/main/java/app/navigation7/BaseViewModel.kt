package app.navigation7

import androidx.lifecycle.viewModelScope
import app.actions.IndexedFlow
import app.nam.BaseData
import app.refresh.RefreshAction
import app.refresh.RefreshViewModel
import app.result2.ResultState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import session.coroutines.DispatcherProvider
import state.RefreshStatus
import uk.MultiRoleAdapter

abstract class BaseViewModel(
    private val dispatcherProvider: DispatcherProvider,
    val namUseCase: MultiRoleAdapter,
    val environmentUseCase: MultiRoleAdapter,
) : RefreshViewModel() {

    private var loadJob: Job? = null
    private var actionJob: Job? = null

    protected abstract val request: SearchRequest

    protected val stateStore: IndexedFlow = eventFlow.indexMap

    protected val isLoading = MutableStateFlow(true)

    protected abstract fun buildScreen(store: ResultState): TvVendorConsentFragment

    protected abstract suspend fun handleScreenAction(action: ItemMarker): Any?

    protected abstract fun transformFilter(filter: BaseData): BaseData?

    protected abstract val filters: List<ChipFilter>?

    protected abstract fun buildScreenWithFilters(
        filters: List<ChipFilter>?,
        store: ResultState,
    ): TvVendorConsentFragment

    /**
     * Lifecycle markers drive loading and refresh state; click markers become deferred navigation
     * thunks.
     */
    override suspend fun handleAction(
        action: RefreshAction?,
    ): Any? {

        val screenAction = action as ItemMarker?

        when (screenAction) {
            Start -> {
                // The first Start cancels any earlier load and subscribes to refresh status; later
                // Starts only mark the refresh as Unresolved.
                if (isLoading.value) {
                    loadJob?.cancel()
                    // Restart from the last known status, if there is one.
                    refreshState = refreshState.value?.let { RefreshStatus(it) } ?: refreshState
                    // mapLatest cancels an in-flight load when a newer status arrives, so only the
                    // latest one finishes.
                    loadJob = refreshState.asFlow()
                        .mapLatest(loadData())
                        .flowOn(dispatcherProvider.dispatcher)
                        .launchIn(viewModelScope)
                    return launchRefresh(state = Success)
                } else {
                    return launchRefresh(state = Unresolved)
                }
            }
            Resume -> return launchRefresh(state = Success)

            // Pause stops only the action job, so loading keeps running.
            Pause -> actionJob?.cancel()
            // Stop marks Unresolved only after the first load has finished.
            Stop -> if (!isLoading.value) {
                return launchRefresh(state = Unresolved)
            }

            Idle -> {}
            is AbstractMarkerImpl -> when (screenAction) {
                is ClickHeaderButton -> eventAction(ActionThunk(screenAction, 0))
                is ClickHeaderPromo -> eventAction(ActionThunk(screenAction, 1))
                is ClickPromoContent -> eventAction(ActionThunk(screenAction, 2))
                is ClickPromoWithId -> eventAction(ActionThunk(screenAction, 3))
                is LoadMore -> eventAction(ActionThunk(screenAction, 4))
                is ClickContent -> eventAction(ActionThunk(screenAction, 5))
                is ClickPromoUrl -> eventAction(ActionThunk(screenAction, 6))
                is MatchClicked -> eventAction(ActionThunk(screenAction, 7))
            }
            else -> if (screenAction != null) {
                // Markers not matched above go to the subclass handler; null is ignored.
                handleScreenAction(action = screenAction)
            }
        }

        return Unit

    }

    /**
     * Runs once per refresh status, on the provider's dispatcher.
     */
    private fun loadData(): suspend (ResultState) -> Unit = launchBlock@{ store: ResultState ->

        if (environmentUseCase.environment.inspect()) {
            emitAction(SetLog(store.appId))
        }

        val query = request

        fetchWidgets(
            request = query,
            showLoading = refreshState.value != Success,
            Global = store.appId,
            Global2 = filters,
        ).apply {

            // A closed store is rebuilt with a retry policy; an open one keeps its state and has
            // only its instance replaced.
            if (componentStore.isClosed) {
                componentStore = AppStore<Dest, MarkerImpl_>(
                    instance = offlineCount(
                        config = this,
                        state = RetryPolicy(RETRY_COUNT),
                        replaceRequest = RESET
                    )
                )
            } else {
                componentStore.replacePlaceholder(
                    instance = this
                )
            }

            // Clearing isLoading here makes later Start and Stop take their non-initial branches.
            if (isLoading.value) {
                isLoading.value = false
            }

        }

        emit(
            transform = { state: ConnectionManager ->

                state.replacePlaceholder(
                    state = query,
                    base = transformFilter(
                        filter = state.state.component
                    ),
                    key = request.type,
                    store = state.state.store.copy(
                        queue = state.state.store.queue.onResume {
                            // The screen is rebuilt lazily from the current filters when the queue
                            // resumes.
                            buildScreenWithFilters(
                                filters = filters,
                                store = store
                            )
                        }
                    )
                )

            }
        )

        return@launchBlock Unit

    }

    companion object {
        // App links carry the content id as their last path segment; other URLs open as promo or in the browser.
        fun getDestinationFromUrl(url: String, isExternal: Boolean): AbstractItemBase {

            return when {
                // For rwc25 links the category is the first match among video, playlist and
                // article; any other app link opens in the browser.
                url.startsWith("rwc25://") -> {

                    val externalCategory = when {
                        url.contains("video") -> VideoContent
                        url.contains("playlist") -> PlaylistContent
                        url.contains("article") -> ArticleContent
                        else -> OtherContent
                    }

                    val id = when {
                        // The id is the last path segment; a non-numeric segment gives a null id.
                        url.contains("video") -> url.substringAfterLast("/").toLongOrNull()
                        url.contains("playlist") -> url.substringAfterLast("/").toLongOrNull()
                        url.contains("article") -> url.substringAfterLast("/").toLongOrNull()
                        else -> null
                    }

                    when (externalCategory) {
                        OtherContent -> NavigationToExternalWebBrowser(url)
                        else -> NavigationToContent(
                            contentId = id,
                            contentType = externalCategory
                        )
                    }
                }
                else -> when {
                    // Non-app URLs open in the browser only when flagged external, otherwise as a
                    // promo.
                    isExternal -> NavigationToExternalWebBrowser(url)
                    else -> NavigationToPromo(url)
                }
            }

        }
    }

}
