package app.navigation7

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.content.ContentType
import app.nam.BaseData
import app.refresh.RefreshState
import app.refresh.RefreshViewModel
import app.result2.GenericError
import app.result2.ResultState
import base.PropertyParser
import com.pl.library.sso.core.concurrency.DispatcherProvider
import config.Environment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest

/**
 * Base of the widget screens' view models: it loads the widgets of the screen that [getRequest]
 * names through [namUseCase] and builds the screen state from them; screen lifecycle markers drive
 * the loading, click markers become navigation events.
 *
 * [namUseCase] loads a screen's widgets (with the screen's filters, and whether the refresh is
 * forced); [environmentUseCase] gives the backend environment the app talks to.
 */
abstract class BaseViewModel(
    private val dispatcherProvider: DispatcherProvider,
    val namUseCase: suspend (PropertyParser, List<BaseData>, Boolean) -> Flow<List<BaseData>>,
    val environmentUseCase: () -> Environment,
) : RefreshViewModel<ItemSource, ItemMarker?>() {

    private var loadJob: Job? = null
    private var actionJob: Job? = null

    protected val isLoading = MutableStateFlow(true)

    /** The screen whose widgets this view model loads. */
    abstract fun getRequest(): PropertyParser

    /** The screen's filters, handed to the widget loading. */
    abstract fun getFilters(): List<BaseData>

    /** The state after a failed load: [result] says why. */
    abstract fun buildScreen(result: ResultState?): ItemSource

    abstract suspend fun handleScreenAction(action: ItemMarker)

    /** Each loaded widget passes through here; null leaves it out of the screen. */
    abstract fun transformFilter(filter: BaseData): BaseData?

    /** The state once widgets are loaded. */
    abstract fun buildScreenWithFilters(
        newWidgetList: List<BaseData>,
        result: ResultState?,
    ): ItemSource

    /**
     * Lifecycle markers drive loading and refresh state; click markers become deferred navigation
     * thunks.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun handleAction(action: ItemMarker?) {

        val screenAction = action

        when (screenAction) {
            Start -> {
                // The first Start cancels any earlier load and subscribes to the refresh status;
                // later Starts ask for an automatic refresh.
                if (isLoading.value) {
                    loadJob?.cancel()
                    // mapLatest cancels an in-flight load when a newer status arrives, so only the
                    // latest one finishes.
                    loadJob = refreshState.asFlow()
                        .mapLatest { loadData(it) }
                        .flowOn(dispatcherProvider.io())
                        .launchIn(viewModelScope)
                } else {
                    launchRefresh(isAutoRefreshing = true)
                }
            }
            Resume -> {}

            // Pause stops only the action job, so loading keeps running.
            Pause -> actionJob?.cancel()
            Stop -> {}

            Idle -> {}
            // The refresh and the error screen's retry reload the widgets, forced.
            RefreshEvent, RetryEvent -> launchRefresh(isForceRefresh = true)
            is AbstractMarkerImpl -> when (screenAction) {
                is ClickHeaderButton -> actionJob = dispatchCallback(ActionThunk(screenAction, 0))
                is ClickHeaderPromo -> actionJob = dispatchCallback(ActionThunk(screenAction, 1))
                is ClickPromoContent -> actionJob = dispatchCallback(ActionThunk(screenAction, 2))
                is ClickPromoWithId -> actionJob = dispatchCallback(ActionThunk(screenAction, 3))
                is LoadMore -> actionJob = dispatchCallback(ActionThunk(screenAction, 4))
                is ClickContent -> actionJob = dispatchCallback(ActionThunk(screenAction, 5))
                is ClickPromoUrl -> actionJob = dispatchCallback(ActionThunk(screenAction, 6))
                is MatchClicked -> actionJob = dispatchCallback(ActionThunk(screenAction, 7))
                else -> handleScreenAction(action = screenAction)
            }
            else -> if (screenAction != null) {
                // Markers not matched above go to the subclass handler; null is ignored.
                handleScreenAction(action = screenAction)
            }
        }

    }

    /**
     * Runs once per refresh status, on the provider's io dispatcher: each list of widgets the use
     * case gives rebuilds the screen; a failure builds the error screen.
     */
    private suspend fun loadData(refresh: RefreshState) {

        val query = getRequest()
        if (environmentUseCase() != Environment.Prod) {
            Log.d(TAG, "loading ${query.route} in ${environmentUseCase()}")
        }

        try {
            namUseCase(query, getFilters(), refresh.isForceRefresh).collect { widgets ->
                // Clearing isLoading here makes later Starts refresh instead of subscribing.
                isLoading.value = false
                val shown = widgets.mapNotNull { transformFilter(filter = it) }
                updateState { buildScreenWithFilters(newWidgetList = shown, result = null) }
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Exception) {
            isLoading.value = false
            updateState { buildScreen(result = GenericError) }
        }

    }

    companion object {
        private const val TAG = "BaseViewModel"

        // App links carry the content id as their last path segment; other URLs open as promo or in the browser.
        fun getDestinationFromUrl(url: String, isExternal: Boolean): AbstractItemBase {

            return when {
                // For rwc25 links the category is the first match among video, playlist and
                // article; any other app link opens in the browser.
                url.startsWith("rwc25://") -> {

                    val externalCategory = when {
                        url.contains("video") -> ContentType.VideoContent
                        url.contains("playlist") -> ContentType.PlaylistContent
                        url.contains("article") -> ContentType.ArticleContent
                        else -> ContentType.OtherContent
                    }

                    val id = when {
                        // The id is the last path segment; a non-numeric segment gives a null id.
                        url.contains("video") -> url.substringAfterLast("/").toLongOrNull()
                        url.contains("playlist") -> url.substringAfterLast("/").toLongOrNull()
                        url.contains("article") -> url.substringAfterLast("/").toLongOrNull()
                        else -> null
                    }

                    when (externalCategory) {
                        ContentType.OtherContent -> NavigationToExternalWebBrowser(url)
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
